/*
 * Sends a batch through the inherited call under the fixed operation RecepcionarLoteRps, then
 * unwraps the reply. The raw response is parsed as ISO-8859-1 XML, and the text content of its
 * root element is returned as the answer.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;

public class WSRecepcaoLoteBHISS extends WSRecepcaoLote {

	public WSRecepcaoLoteBHISS (String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName,
		String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	public String sendDocumento (ParametroEmitente parametro, String header, String body, Number number) throws ServiceException,
		IOException {
		// The number is used only as the string identifier handed to call.
		String ret = call(parametro.getEmitente(), header, body, "RecepcionarLoteRps", Produto.NFSe.getModuleName(),
			false, MessageType.RECEPCAO, number.toString());

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// getTextContent joins all character data under the root, so any nested markup is dropped.
		ret = doc.getDocumentElement().getTextContent();

		return ret;
	}
}
