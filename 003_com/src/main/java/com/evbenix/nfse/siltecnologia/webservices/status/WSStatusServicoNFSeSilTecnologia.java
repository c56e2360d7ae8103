/*
 * Adapts the generic NFS-e service-status client to one provider by passing the operation name
 * "nfdSaida" to the parent and supplying its own SOAP body and action.
 */
package com.evbenix.nfse.siltecnologia.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeSilTecnologia extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeSilTecnologia(String url, Emitente emitente) {
		super(url, emitente, "nfdSaida");
	}

	@Override
	protected String getBody(String xmlCabecalho, int codigoIbgeUf, byte ambiente) {
		// The header, state code and environment arguments are ignored, so the body is always the
		// same two fixed elements.
		StringBuffer body = new StringBuffer();
		body.append("<inscricaoMunicipal>xxxxxxxxxx</inscricaoMunicipal>");
		body.append("<recibo>xxxxxxxxxx</recibo>");
		return body.toString();
	}

	@Override
	protected String getSoapAction() {
		return "http://webservices.sil.com/WSSaida/nfdSaidaRequest";
	}
}
