/*
 * Batch submission client that passes all six constructor arguments unchanged to its parent and
 * overrides only the SOAP action.
 */
package com.evbenix.nfse.cetil2.webservice;

import com.evbenix.nfse.abrasf202.webservice.WsRecepcaoLoteNFSeAbrasf202;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;

public class WsRecepcaoLoteNFSeCetil2 extends WsRecepcaoLoteNFSeAbrasf202 {

	public WsRecepcaoLoteNFSeCetil2(String url, Emitente emitente,
			EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	@Override
	protected String getSoapAction() {
		return "INFSEGeracao/";
	}
}
