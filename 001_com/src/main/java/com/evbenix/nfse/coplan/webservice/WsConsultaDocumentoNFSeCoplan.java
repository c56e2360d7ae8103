/*
 * Coplan document query that reuses the ABRASF 2.02 query unchanged.
 */
package com.evbenix.nfse.coplan.webservice;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaDocumentoNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;

/**
 * Coplan document query: the ABRASF 2.02 ConsultarNfseRpsEnvio (prestador under CpfCnpj), sent by
 * the Coplan call factory, which builds its own SOAP action from the operation name.
 */
public class WsConsultaDocumentoNFSeCoplan extends WsConsultaDocumentoNFSeAbrasf202 {

	/**
	 * Passes the URL and the emitente straight to the ABRASF 2.02 constructor and adds nothing.
	 */
	public WsConsultaDocumentoNFSeCoplan(final String url, final Emitente emitente) {
		super(url, emitente);
	}
}
