/*
 * Status-check request body for this service: a situation query with fixed CNPJ, registration and
 * protocol values.
 */
package com.evbenix.nfse.cba.webservice.statusservico;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeCBA extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeCBA(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// versao, tipoAmbiente and uf are never read, so every call returns the same string.
		StringBuffer body = new StringBuffer();
		body.append("<ConsultarSituacaoLoteRpsEnvio>");
		body.append("<Prestador>");
		body.append("<Cnpj>").append("76535111000326").append("</Cnpj>");
		body.append("<InscricaoMunicipal>").append("140100748855").append("</InscricaoMunicipal>");
		body.append("</Prestador>");
		body.append("<Protocolo>").append("634108988553022871").append("</Protocolo>");
		body.append("</ConsultarSituacaoLoteRpsEnvio>");

		return body.toString();
	}
}
