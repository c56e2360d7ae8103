/*
 * Sends an NFSe RPS batch through the inherited web-service call, then unwraps the reply by
 * parsing it as ISO-8859-1 XML and returning the root element's text.
 */
package com.evbenix.nfse.cetil.webservice;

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

public final class WsRecepcaoLoteNFSeCetil extends WSRecepcaoLote {
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeCetil.class);

	/**
	 * The same string is given as both operation-name arguments, and the document type passed is
	 * ALL.
	 */
	public WsRecepcaoLoteNFSeCetil(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}
	

	@Override
	public String sendDocumento(ParametroEmitente parametro, String xmlStringCabec, String xmlStringDados,final Number loteId) throws ServiceException, IOException {
		// This service is called without a header
		xmlStringCabec = null;
		// loteId must not be null, because toString is called on it here.
		String ret = call(parametro.getEmitente(), xmlStringCabec, xmlStringDados, getOperationName(), getModuleName(), false, MessageType.RECEPCAO,loteId.toString());
		// The actual response is the text content of the returned document's root element
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// getTextContent joins the text of all descendant nodes, so any nested markup under the
		// root is flattened into plain text.
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de recepção de lote Lote " + loteId + " : " + ret);
		return ret;
	}
	
}
