/*
 * Sends an Equiplano RPS lot to the RecepcionarLoteRps operation and returns the service's reply
 * text. The constructor gives the superclass the operation names, the document type and the NFSe
 * module. sendDocumento reads them back through getOperationName and getModuleName when it calls.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeEquiplano extends WSRecepcaoLote {

	private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeEquiplano.class);

	public WsRecepcaoLoteNFSeEquiplano(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "esRecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	public String sendDocumento(ParametroEmitente parametro, String header, String body, final Number number) throws ServiceException, IOException {
		// Any header the caller supplies is dropped, so call always receives a null header.
		header = null;

		String ret =
				call(parametro.getEmitente(),
					 header,
					 body,
					 getOperationName(),
					 getModuleName(),
					 false,
					 MessageType.RECEPCAO,
					 number.toString());

		// The reply is parsed as ISO-8859-1, and the joined text of all the root element's
		// descendants becomes the return value.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		String retorno = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + retorno);
		return retorno;
	}
}
