/*
 * Supplies a status-check request for this service variant by naming the operation
 * "CONSULTAPROTOCOLO" to the parent and returning a protocol-query XML body.
 */
package com.evbenix.nfse.generativa.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeGenerativa extends WsStatusServicoNFSe{
	
	public WSStatusServicoNFSeGenerativa(String url, Emitente emitente) {
		super(url, emitente, "CONSULTAPROTOCOLO");
	}

	// The service status is checked with a protocol query for a fixed protocol number
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The parameters versao, tipoAmbiente and uf are unused, so every call returns the same
		// body.
		StringBuffer sb = new StringBuffer();

		sb.append("<Sdt_consultaprotocoloin>");
		sb.append("<Protocolo>2125435413245</Protocolo>");
		sb.append("<Login>");
			// The $-prefixed tokens are emitted literally; this method does not substitute them.
			sb.append("<CodigoUsuario>$CodigoUsuario</CodigoUsuario>");
			sb.append("<CodigoContribuinte>$CodigoContribuinte</CodigoContribuinte>");
		sb.append("</Login>");
		sb.append("</Sdt_consultaprotocoloin>");

		return sb.toString();
	}
}
