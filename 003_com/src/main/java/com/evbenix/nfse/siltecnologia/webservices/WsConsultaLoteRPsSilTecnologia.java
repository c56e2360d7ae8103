/*
 * Checks the state of a sent RPS batch. The one-argument consultaLote builds the request from the
 * batch's stored receipt, escaped into a recibo element beside the issuer's registration, and
 * delegates to the two-argument form. That form posts any prepared body with the operation name
 * given at construction and returns the reply's root text as a raw string.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsSilTecnologia extends WsConsultaLoteRPs
{
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSilTecnologia.class);

	/**
	 * A copy is held here because the call in consultaLote needs the operation name; the same
	 * value is also handed to the superclass.
	 */
	private final String operationName;

	public WsConsultaLoteRPsSilTecnologia(String endpoint, Emitente emitente, String operationName)
	{
		super(endpoint, emitente, operationName);
		this.operationName = operationName;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException
	{
		Emitente emitente = lote.getEmitente();

		String xmlRecibo = new String(lote.getXmlRecibo());
		xmlRecibo = xmlRecibo.replace("<", "&lt;");
		xmlRecibo = xmlRecibo.replace(">", "&gt;");

		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append("<inscricaoMunicipal>");
		xmlBuilder.append(emitente.getInscricaoEstadual());
		xmlBuilder.append("</inscricaoMunicipal>");
		xmlBuilder.append("<recibo>");
		xmlBuilder.append(xmlRecibo);
		xmlBuilder.append("</recibo>");

		return consultaLote(lote, xmlBuilder.toString());
	}

	public String consultaLote(Lote<?> lote, String xmlEnvio) throws ServiceException, IOException
	{
		Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

		// Solicita o webservice e aguarda o retorno
		String strRetorno = call(emitente, null, xmlEnvio, this.operationName, Produto.NFSe.getModuleName(), false);
		// Only the root's text is returned; unlike batch submission, answers starting with ERRO
		// are not wrapped in an element.
		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno).getDocumentElement().getTextContent();

		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + strRetorno);

		return strRetorno;
	}

}
