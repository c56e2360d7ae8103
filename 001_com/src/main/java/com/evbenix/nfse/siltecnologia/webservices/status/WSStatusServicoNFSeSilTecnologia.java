/*
 * Supplies a status query's request body and SOAP action to the base status class, and passes it
 * the target URL, issuer and "nfdSaida" name.
 */
package com.evbenix.nfse.siltecnologia.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Classe responsável por formar o XML de consulta de status do serviço SIL
 *
 */
public final class WSStatusServicoNFSeSilTecnologia extends WsStatusServicoNFSe {
	
	public WSStatusServicoNFSeSilTecnologia(final String urlTargetServer, final Emitente emitente) {				
		super(urlTargetServer, emitente, "nfdSaida");
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// All three parameters are ignored, so every call returns the same two fixed elements.
		final StringBuffer sb = new StringBuffer();
		sb.append("<inscricaoMunicipal>xxxxxxxxxx</inscricaoMunicipal>");
		sb.append("<recibo>xxxxxxxxxx</recibo>");		
		return sb.toString();
	}

	@Override
	protected String getSoapAction() {
		return "http://webservices.sil.com/WSSaida/nfdSaidaRequest";
	}

}
