/*
 * Queries a remote NFSe service for the result of a lote that was already sent, using the receipt
 * XML stored on that lote. The one-argument consultaLote turns the lote's stored receipt into a
 * String and hands it to the two-argument overload. That overload sends the receipt through the
 * inherited call, parses the reply as ISO-8859-1 XML and returns the root element's text. The
 * operation name given to the constructor is reused for every query.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsConsultaLoteRPsNotaControl extends WsConsultaLoteRPs {

	private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsNotaControl.class);

	/**
	 * Kept here so consultaLote can pass it straight to call; the same value also goes to the
	 * superclass constructor.
	 */
	private final String operationName;

	public WsConsultaLoteRPsNotaControl(String URLWebService, Emitente emitente, String operationName) {
		super(URLWebService, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException,
			IOException {
		return consultaLote(lote, new String(lote.getXmlRecibo()));
	}

	public String consultaLote(Lote<?> lote, String reciboXml) throws ServiceException,
			IOException {
		Emitente emitente = lote.getEmitente();
		LOGGER.info(new StringBuilder("Iniciando solicitação de webservice de consulta do Lote ").append(lote.getNumber()).toString());
		
		// The module name always comes from Produto.NFSe, whatever the emitente.
		Document xml = StringUtil.StringToXmlDocumentISO_8859_1(call(emitente, null, reciboXml, operationName, Produto.NFSe.getModuleName(), false));
		
		// getTextContent joins every descendant text node, so any nested markup in the reply is
		// flattened into plain text.
		String retorno = xml.getDocumentElement().getTextContent();
		
		LOGGER.info(new StringBuilder("Retorno do webService de consulta do lote ").append(lote.getNumber()).append(" : ").append(retorno).toString());
		
		return retorno;
		
	}
}
