/*
 * Document query client identical to the ABRASF 2.02 one except that it sends # as the SOAP
 * action, like the other clients of this provider.
 */
package com.evbenix.nfse.tecnosis.webservice.consultadocumento;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaDocumentoNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;

public class NFSeTecnosisWsConsultaDocumento extends WsConsultaDocumentoNFSeAbrasf202 {
	public NFSeTecnosisWsConsultaDocumento(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente);
	}
	
	@Override
	protected String getSoapAction() {
		return "#";
	}
}
