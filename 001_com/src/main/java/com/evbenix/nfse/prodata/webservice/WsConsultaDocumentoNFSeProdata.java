/*
 * Calls the ABRASF 2.01 query by RPS with Prodata's address and emitter.
 */
package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSeAbrasf201;
import com.evbenix.sped.model.Emitente;

/**
 * Document query of Prodata: the ABRASF 2 query by RPS (ConsultarNfsePorRps).
 */
public class WsConsultaDocumentoNFSeProdata extends WsConsultaDocumentoNFSeAbrasf201 {

	public WsConsultaDocumentoNFSeProdata(final String url, final Emitente emitente) {
		// Passes the address and emitter through with no Prodata change.
		super(url, emitente);
	}
}
