/*
 * Supplies the lot-situation query body for the status check as one fixed XML string with literal
 * CNPJ, municipal registration and protocol values, so every call produces the same request
 * whatever arguments are passed.
 */
package com.evbenix.nfse.cba.webservice.statusservico;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeCBA extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeCBA(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(final String numRecibo, final int tipoAmbiente, final byte situacao) {
		
		StringBuffer dados = new StringBuffer();
		
		dados.append("<ConsultarSituacaoLoteRpsEnvio>");
				dados.append("<Prestador>");

				dados.append("<Cnpj>").append("76535111000326").append("</Cnpj>");
				dados.append("<InscricaoMunicipal>").append("140100748855").append("</InscricaoMunicipal>");
			dados.append("</Prestador>");
		dados.append("<Protocolo>").append("634108988553022871").append("</Protocolo>");
		dados.append("</ConsultarSituacaoLoteRpsEnvio>");

		return dados.toString();
	}

}
