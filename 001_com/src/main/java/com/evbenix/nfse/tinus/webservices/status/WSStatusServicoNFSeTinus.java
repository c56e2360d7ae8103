/*
 * Sends a fixed situation request whose provider and protocol fields never depend on the emitente,
 * version, environment or state.
 */
package com.evbenix.nfse.tinus.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Tinus has no status operation: the status check goes out as a ConsultarSituacaoLoteRps request
 * in the Tinus namespace, and any reply means that the service answers.
 */
public final class WSStatusServicoNFSeTinus extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeTinus(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// versao, tipoAmbiente and uf are ignored, so every probe sends the same body. The root
		// element matches the ConsultarSituacaoLoteRps operation name given in the constructor.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.tinus.com.br\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>1111</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>1111</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}
}
