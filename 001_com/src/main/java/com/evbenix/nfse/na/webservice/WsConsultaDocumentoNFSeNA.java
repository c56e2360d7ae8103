/*
 * Document query client that reuses the ABRASF 2.01 query and changes only its SOAP action.
 */
package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSeAbrasf201;
import com.evbenix.sped.model.Emitente;

public class WsConsultaDocumentoNFSeNA extends WsConsultaDocumentoNFSeAbrasf201 {
	
	public WsConsultaDocumentoNFSeNA(final String url, final Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getSoapAction() {
		return "ConsultarNfsePorRpsEnvio";
	}
	
}
