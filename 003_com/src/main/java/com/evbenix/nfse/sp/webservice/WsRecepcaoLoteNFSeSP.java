/*
 * Submits RPS lots through the inherited reception flow, changing only the SOAP action, which is
 * built from the base given at construction.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeSP extends WSRecepcaoLote {

	private String namespaceSoapAction;

	public WsRecepcaoLoteNFSeSP(String url, final Emitente emitente, final EnNFSeDocumentType documentType, final String msgNamespace,
			final String messageWebserviceObjectName, final String nodeName, final String namespaceSoapAction) {
		super(url, emitente, documentType, msgNamespace, messageWebserviceObjectName, nodeName);
		this.namespaceSoapAction = namespaceSoapAction;
	}

	@Override
	protected String getSoapAction() {
		// Every submission uses this base followed directly by /testeenvio.
		return namespaceSoapAction + "/testeenvio";
	}
}
