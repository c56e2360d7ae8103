/*
 * Batch query client that passes the caller's operation name to its parent and changes only the
 * SOAP action.
 */
package com.evbenix.nfse.cetil2.webservice;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaLoteNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;

public class WsConsultaLoteNFSeCetil2  extends WsConsultaLoteNFSeAbrasf202 {

	public WsConsultaLoteNFSeCetil2(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	protected String getSoapAction() {
		return "INFSEConsultas/";
	}
}
