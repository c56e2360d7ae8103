/*
 * Queries the status of an RPS batch. It builds a small identification XML from the batch's issuer
 * and number, sends it under the operation name fixed at construction, and unwraps the response.
 * The response's root element text is the actual result, and that text is returned. The two
 * overloads let callers either use the generated body or supply their own XML.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsAssessorPublico extends WsConsultaLoteRPs {
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsAssessorPublico.class);

	/**
	 * The same name is handed to the superclass and is used by every call made from this class.
	 */
	private final String operationName;

	public WsConsultaLoteRPsAssessorPublico(String endpoint, Emitente emitente, String operationName) {
		super(endpoint, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		// Values go in without XML escaping. For example, registration 123 and batch 45 produce
		// <NFSE><IDENTIFICACAO><INSCRICAO>123</INSCRICAO><LOTE>45</LOTE></IDENTIFICACAO></NFSE>.
		StringBuffer xml = new StringBuffer();
		xml.append("<NFSE>");
		xml.append("<IDENTIFICACAO>");
		xml.append("<INSCRICAO>").append(emitente.getInscricaoEstadual()).append("</INSCRICAO>");
		xml.append("<LOTE>").append(lote.getNumber()).append("</LOTE>");
		xml.append("</IDENTIFICACAO>");
		xml.append("</NFSE>");
		return consultaLote(lote, xml.toString());
	}

	/**
	 * Sends the given XML unchanged, so a caller can bypass the generated identification body.
	 */
	public String consultaLote(Lote<?> lote, String xml) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		String retorno = call(emitente, null, xml, operationName, Produto.NFSe.getModuleName(), false);
		// The response carries the actual XML as the text content of its root element
		retorno = StringUtil.StringToXmlDocumentISO_8859_1(retorno).getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + retorno);
		return retorno;
	}
}
