/*
 * Queries the processing status of an RPS batch. The no-body overload builds a fixed
 * NFSE/IDENTIFICACAO request from the issuer's state registration and the batch number. It then
 * hands that body to the second overload. That overload sends it under the operation name given at
 * construction and returns the text of the reply's root element.
 */
package com.evbenix.nfse.assessor.publico.webservice;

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

public final class WsConsultaLoteRPsAssessorPublico extends WsConsultaLoteRPs  {

	private static final Logger LOGGER = Logger
			.getLogger(WsConsultaLoteRPsAssessorPublico.class);
	
	/**
	 * Kept here as well as in the parent because the call below passes it straight to the service.
	 */
	private final String operationName;

	public WsConsultaLoteRPsAssessorPublico(String url, Emitente emitente, String operationName ) {
		super(url, emitente, operationName);
		this.operationName = operationName;
	}


	/**
	 * For state registration 123 and batch 7 the body is
	 * <NFSE><IDENTIFICACAO><INSCRICAO>123</INSCRICAO><LOTE>7</LOTE></IDENTIFICACAO></NFSE>.
	 */
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuffer sb = new StringBuffer();
  		sb.append("<NFSE>");
  		sb.append("<IDENTIFICACAO>");
  		sb.append("<INSCRICAO>").append(emitente.getInscricaoEstadual()).append("</INSCRICAO>");
  		sb.append("<LOTE>").append(lote.getNumber()).append("</LOTE>");
  		sb.append("</IDENTIFICACAO>");
  		sb.append("</NFSE>");

  		return consultaLote(lote, sb.toString());
	}		
	
	@Override
	public String consultaLote(Lote<?> lote, String body)
			throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote "
				+ lote.getNumber());

		// The batch number, as a string, identifies this exchange, and no header is sent.
		String ret = call(emitente, null, body,
				operationName,
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));

		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// The reply's root holds the payload as text, and that text is returned as it is, without
		// parsing it again.
		ret = doc.getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de consulta do lote "
				+ lote.getNumber() + " : " + ret);

		return ret;
	}

}
