/*
 * Builds the request XML itself from the batch and hands the finished string to the two-argument
 * consultaLote. No template or format placeholders are involved.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

/**
 * Batch query (ConsultarLoteRps) in the Tinus namespace, by the protocol the batch got on receipt.
 */
public final class WsConsultaLoteRPsTinus extends WsConsultaLoteRPs {

	public WsConsultaLoteRPsTinus(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		// The emitente is taken from the lote, not from the one given to the constructor.
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.tinus.com.br\">");
		sb.append("<Prestador>");
		// Only the CNPJ goes through CNPJFormatter. The other values are appended exactly as their
		// getters return them.
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj())).append("</Cnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		// The protocol is the lote's receipt number, so this query only makes sense after the
		// batch was received.
		sb.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return consultaLote(lote, sb.toString());
	}
}
