/*
 * Builds a fixed request body for the status probe. The operation name passed to the superclass
 * picks the remote call, and getBody supplies its payload.
 */
package com.evbenix.nfse.sigiss.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * SigISS has no status operation: the status check goes out as a ConsultarNotaValida request for
 * a note that does not exist, and any reply means that the service answers. The call factory
 * wraps the Temp children in the operation element.
 */
public final class WSStatusServicoNFSeSigiss extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeSigiss(String url, Emitente emitente) {
		super(url, emitente, "ConsultarNotaValida");
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// versao, tipoAmbiente and uf are ignored. The body is the same for every version,
		// environment and state, with every field set to 0.
		StringBuilder sb = new StringBuilder();
		sb.append("<Temp>");
		sb.append("<DadosConsultaNota>");
		sb.append("<nota>0</nota>");
		sb.append("<serie>0</serie>");
		sb.append("<valor>0</valor>");
		sb.append("<prestador>0</prestador>");
		sb.append("</DadosConsultaNota>");
		sb.append("</Temp>");
		return sb.toString();
	}
}
