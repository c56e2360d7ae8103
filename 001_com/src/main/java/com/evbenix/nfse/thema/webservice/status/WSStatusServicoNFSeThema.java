/*
 * Supplies the status-check request body for the Thema layout: a ConsultarSituacaoLoteRpsEnvio
 * with fixed prestador and protocol values.
 */
package com.evbenix.nfse.thema.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeThema extends WsStatusServicoNFSe {


	public WSStatusServicoNFSeThema(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Ignores versao, tipoAmbiente and uf, so every call returns the same XML text.
	 */
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>").append("11111111111111").append("</Cnpj>");
		sb.append("<InscricaoMunicipal>").append("1111").append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>").append("1111").append("</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");

		return sb.toString();
	}
}
