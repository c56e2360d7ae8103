/*
 * Sends a document to an NFSe reception service and returns its textual reply. The constructor
 * registers NfdEntrada as both names passed to the superclass, under the NFSe module.
 * sendDocumento sends the document string through the inherited call for the emitente held by the
 * given ParametroEmitente. It parses the response as ISO-8859-1 XML and keeps the root element's
 * text. getSoapAction supplies a fixed SOAP action for this operation.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsRecepcaoLoteNFSeNotaControl extends WSRecepcaoLote {
	
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeNotaControl.class);
	
	public WsRecepcaoLoteNFSeNotaControl(String URLWebService, Emitente emitente) {
		super(URLWebService, emitente, EnNFSeDocumentType.ALL, "NfdEntrada", "NfdEntrada", Produto.NFSe.getModuleName());
	}
	
	public String sendDocumento(ParametroEmitente emitente, String xml, String documento, Number numeroLote) throws ServiceException, IOException {
		
		// Operation and module names come from the superclass getters.
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(call(emitente.getEmitente(), null, documento, getOperationName(), getModuleName(), false));
		
		String retorno = doc.getDocumentElement().getTextContent();
		
		// numeroLote serves only to label this log line.
		LOGGER.info(new StringBuilder("Retorno do webService de recepção de lote Lote ").append(numeroLote).append(" : ").append(retorno).toString());
		
		// Error replies come back as plain text; wrap them so callers can detect them as XML
		if (retorno != null && retorno.toUpperCase().startsWith("ERRO")) {
			// The prefix check is case-insensitive through toUpperCase, so a reply such as "Erro:
			// x" becomes "<ERRO>Erro: x</ERRO>". A null reply skips the check and is returned as
			// null.
			retorno = new StringBuilder("<ERRO>").append(retorno).append("</ERRO>").toString();
		}
		
		return retorno;
	}

	/**
	 * A constant action, so every request from this class carries the same SOAP action.
	 */
	protected String getSoapAction() {
		return "http://www.issnetonline.com.br/webservice/nfd/WsEntradaSoap/NfdEntradaRequest";
	}
}
