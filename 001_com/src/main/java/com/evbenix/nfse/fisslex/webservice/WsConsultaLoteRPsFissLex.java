/*
 * Checks a submitted RPS lot in the FissLex format. The one-argument consultaLote builds the
 * request from the lot's emitter and receipt number and delegates to the two-argument form. That
 * form sends any body with the stored operation name and returns the text content of the reply's
 * root.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsConsultaLoteRPsFissLex extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsFissLex.class);
	/**
	 * This stored copy of the constructor argument is what consultaLote passes as the operation
	 * name to call.
	 */
	private final String operationName;

	public WsConsultaLoteRPsFissLex(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}
	
	/**
	 * The CNPJ is formatted from its numeric value, InscricaoMunicipal is filled from
	 * getInscricaoEstadual, and Protocolo is the lot's receipt number.
	 */
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		final StringBuilder sb = new StringBuilder();
		sb.append("<fiss:Consultarloterpsenvio xmlns:fiss=\"FISS-LEX\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>");
		sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
		sb.append("</Cnpj>");
		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</fiss:Consultarloterpsenvio>");
		return consultaLote(lote, sb.toString());
	}
	
	
	/**
	 * The body is sent as given; the lot only supplies the emitter and the number used in logs and
	 * in the call's identifier.
	 */
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		String ret = this.call(emitente, null, body, this.operationName, Produto.NFSe.getModuleName(), 
					false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
		// The root's text content is the inner reply XML, returned as a string for callers to
		// parse.
		ret = doc.getDocumentElement().getTextContent();
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
		return ret;
	}
	
	@Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_CONSULTALOTERPS.Execute";
	}
}
