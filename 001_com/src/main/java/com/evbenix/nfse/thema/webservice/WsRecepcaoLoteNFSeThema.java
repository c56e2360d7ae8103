/*
 * Sends a lot of RPS to the RecepcionarLoteRps operation and returns the response text unwrapped
 * from the reply's root element. The constructor fixes the document type, operation names and NFSe
 * module in the parent, and sendDocumento reads them back through getOperationName and
 * getModuleName.
 */
package com.evbenix.nfse.thema.webservice;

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

/**
 * Responsavel pela solicitacao webservice de recepcao de lote de RPS
 * 
 * 
 */
public final class WsRecepcaoLoteNFSeThema extends WSRecepcaoLote {
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeThema.class);

	public WsRecepcaoLoteNFSeThema(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	/**
	 * Solicitacao para recepcao do lote de RPS
	 * 
	 */
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
		// Any header passed in is dropped, so the request always goes out with a null header.
		header = null;
		// number must not be null, since its toString is used as the call identifier.
		String ret = this.call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());

		// Remover formatacoes
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		ret = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
}
