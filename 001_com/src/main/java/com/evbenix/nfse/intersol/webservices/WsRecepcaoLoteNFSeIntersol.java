/*
 * Submits an RPS batch and returns the service's reply with its outer XML wrapper removed.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;

public class WsRecepcaoLoteNFSeIntersol extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeIntersol(String url, Emitente emitente) {
		// Registered for every NFSe document type under the RecepcionarLoteRps operation.
		super(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote Rps Intersol", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
		// The caller supplies the header, and the number becomes the message identifier for the
		// RECEPCAO call.
		String ret = call(parametro.getEmitente(), header, body, "RecepcionarLoteRps", Produto.NFSe.getModuleName(), false, MessageType.RECEPCAO, number.toString());
		// The real response sits as text inside the reply's root element, so that text is returned
		// instead of the envelope.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();
		return ret;
	}
}
