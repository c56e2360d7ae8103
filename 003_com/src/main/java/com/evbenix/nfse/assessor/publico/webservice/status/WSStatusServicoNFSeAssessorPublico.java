/*
 * Checks service status by posting a constant identification body under operation "3".
 */
package com.evbenix.nfse.assessor.publico.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeAssessorPublico extends WsStatusServicoNFSe {
	public WSStatusServicoNFSeAssessorPublico(String endpoint, Emitente emitente) {
		super(endpoint, emitente);
	}

	@Override
	protected String getBody(String signature, int tipoAmbiente, byte numeroSerie) {
		// Fixed identification, the parameters are not used
		StringBuffer xml = new StringBuffer();
		xml.append("<NFSE>");
		xml.append("<IDENTIFICACAO>");
		xml.append("<INSCRICAO>1234</INSCRICAO>");
		xml.append("<LOTE>1</LOTE>");
		xml.append("</IDENTIFICACAO>");
		xml.append("</NFSE>");
		return xml.toString();
	}

	/**
	 * The superclass call uses this operation code for every status request.
	 */
	@Override
	protected String getOperationName() {
		return "3";
	}
}
