/*
 * Document query client that is the same as its parent except for the SOAP action value it
 * returns.
 */
package com.evbenix.nfse.cetil2.webservice;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaDocumentoNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;

public class WsConsultaDocumentoNFSeCetil2 extends WsConsultaDocumentoNFSeAbrasf202 {

	public WsConsultaDocumentoNFSeCetil2(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getSoapAction() {
		return "INFSEConsultas/";
	}
}
