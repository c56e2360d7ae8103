/*
 * Synchronous lot submission client used by NFSeTecnosisWsFactorySinc; it keeps the generic
 * synchronous NFSe behaviour and only sets the SOAP action to #.
 */
package com.evbenix.nfse.tecnosis.webservice.recepcao;

import com.evbenix.nfse.webservice.recepcao.WsRecepcaoLoteNFSeSinc;
import com.evbenix.sped.model.Emitente;

public class NFSeTecnosisWsRecepcaoLoteSinc extends
		WsRecepcaoLoteNFSeSinc {
	
	public NFSeTecnosisWsRecepcaoLoteSinc(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente);
	}

	@Override
	protected String getSoapAction() {
		return "#";
	}
}
