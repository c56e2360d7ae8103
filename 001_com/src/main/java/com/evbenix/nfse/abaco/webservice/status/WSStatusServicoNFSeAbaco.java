/*
 * Supplies the request body for an NFSe service status query, reusing the inherited status client,
 * which is given the URL and emitter.
 */
package com.evbenix.nfse.abaco.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeAbaco extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeAbaco(String url, Emitente emitente) {
		super(url, emitente);
	}
	
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
		
		// Prestador and Protocolo are nested inside the ConsultarSituacaoLoteRpsEnvio root
		// element.
		sb.append("<ConsultarSituacaoLoteRpsEnvio>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>76535111000326</Cnpj>");
		sb.append("<InscricaoMunicipal>140100748855</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>634108988553022871</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		
		return sb.toString();
	}

}
