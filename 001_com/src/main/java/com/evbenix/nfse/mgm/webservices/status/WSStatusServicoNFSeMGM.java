/*
 * Checks MGM service status by sending a ConsultaNfe request in which every field holds the same
 * fixed value. The version, environment and state arguments are ignored.
 */
package com.evbenix.nfse.mgm.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeMGM extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeMGM(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * Every field repeats one constant, so the body is the same on every call.
	 */
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultaNfe>");
		sb.append("<usuario>1111111</usuario>");
		sb.append("<pass>1111111</pass>");
		sb.append("<prf>1111111</prf>");
		sb.append("<usr>1111111</usr>");
		sb.append("<ctr>1111111</ctr>");
		sb.append("<tipo>1111111</tipo>");
		sb.append("</ConsultaNfe>");
		return sb.toString();
	}

	protected String getOperationName() {
		return "ConsultaNfe";
	}
}
