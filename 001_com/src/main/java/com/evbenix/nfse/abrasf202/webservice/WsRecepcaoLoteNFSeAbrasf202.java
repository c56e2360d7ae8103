/*
 * Reuses the generic batch reception flow unchanged and only overrides the SOAP action with the
 * ABRASF 2.02 generation interface.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeAbrasf202 extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeAbrasf202(String url, Emitente emitente, EnDocumentType documentType, String serviceName,
			String operationName, String moduleName) {
		super(url, emitente, documentType, serviceName, operationName, moduleName);
	}

	@Override
	protected String getSoapAction() {
		return "INFSEGeracao/";
	}

}
