/*
 * Queries the RPS of a submitted batch. consultaLote builds a ConsultarLoteRpsEnvio body from the
 * batch's emitente and receipt number and passes it to the two-argument overload. That overload
 * sends it through the inherited call with the operation name given at construction and returns
 * the raw reply string.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsSSA extends WsConsultaLoteRPs {

	private static final  Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSSA.class);
	/**
	 * A copy of the operation name is kept here so the overload below can pass it to call.
	 */
	private final String nameOperation;
	
	public WsConsultaLoteRPsSSA(String url, Emitente emitente, String nameOperation) {
		super(url, emitente, nameOperation);
		this.nameOperation = nameOperation;
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente e = lote.getEmitente();     

		StringBuilder sbBody = new StringBuilder();
		sbBody.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sbBody.append("<Prestador>");
			sbBody.append("<Cnpj>");
				String cnpj = Long.toString(e.getCnpj());
				String zeros = "00000000000000";
				// Restores leading zeros lost by Long.toString to reach 14 digits, e.g. 13 digits
				// gain one "0".
				cnpj = zeros.substring(0, 14 - cnpj.length()) + cnpj;
				sbBody.append(cnpj);
			sbBody.append("</Cnpj>");
			// StringBuilder.append writes a null registration as the text "null". The receipt
			// number below is appended the same way.
			sbBody.append("<InscricaoMunicipal>").append(e.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sbBody.append("</Prestador>");
		sbBody.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sbBody.append("</ConsultarLoteRpsEnvio>");
		
		return consultaLote(lote, sbBody.toString());
	}
	
	/**
	 * The body is sent exactly as given, with a null header, so callers supplying their own body
	 * must build the full envelope content.
	 */
	public String consultaLote(Lote<?> lote, String bodyParam) throws ServiceException, IOException {
	
		final Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

		String body = bodyParam;
		String retorno = call(emitente, null, body, nameOperation, Produto.NFSe.getModuleName(), false);

		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + retorno);
		return retorno;
	}

	@Override
	protected String getSoapAction() {
		return "IConsultaLoteRPS/";	
	}

}
