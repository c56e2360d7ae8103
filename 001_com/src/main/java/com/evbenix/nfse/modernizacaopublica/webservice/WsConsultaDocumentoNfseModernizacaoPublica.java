/*
 * Passes the URL and emitter unchanged to the ABRASF 2.01 document query, so request building and
 * reply parsing are entirely inherited.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSeAbrasf201;
import com.evbenix.sped.model.Emitente;

/**
 * Document query of Modernizacao Publica: the ABRASF 2 query by RPS (ConsultarNfsePorRps).
 */
public class WsConsultaDocumentoNfseModernizacaoPublica extends WsConsultaDocumentoNFSeAbrasf201 {

	public WsConsultaDocumentoNfseModernizacaoPublica(final String url, final Emitente emitente) {
		super(url, emitente);
	}
}
