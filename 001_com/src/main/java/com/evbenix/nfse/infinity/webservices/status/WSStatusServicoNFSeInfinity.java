/*
 * Lets the generic NFS-e status check run against Infinity by sending a lot situation query in
 * place of a status request.
 */
package com.evbenix.nfse.infinity.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Infinity has no status operation: the service is probed with a lot situation query
 * (ConsultarSituacaoLoteRps) for a fixed provider and protocol, in the Infinity namespace.
 */
public final class WSStatusServicoNFSeInfinity extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeInfinity(String url, Emitente emitente) {
		// The operation name passed up matches the request element that getBody builds.
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	/**
	 * The body is fixed; version, environment and state code do not change it.
	 */
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// Provider CNPJ, registration and protocol are constants, so the request carries nothing
		// from the emitente or the arguments; any reply concerns these fixed values.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.ws-nfsd.altamira.pa.gov.br/\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>1111</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}
}
