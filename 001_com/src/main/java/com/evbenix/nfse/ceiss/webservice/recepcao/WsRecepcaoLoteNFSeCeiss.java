/*
 * Adapts the base lot-reception web service client to one NFS-e endpoint, giving it fixed
 * operation and service names, an empty namespace and a fixed SOAP action.
 */
package com.evbenix.nfse.ceiss.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeCeiss extends WSRecepcaoLote {

	private static final String SERVICE_NAME = "gravaNotaXML";
	
	private static final String OPERATION_NAME = "gravaNotaXML";
	
	public WsRecepcaoLoteNFSeCeiss(String urlLocal, Emitente emitente) {
		super(urlLocal, emitente, EnNFSeDocumentType.ALL, OPERATION_NAME, SERVICE_NAME, Produto.NFSe.getModuleName());
	}

	@Override
	protected String getXmlNs() {
		return "";
	}

	@Override
	protected String getSoapAction() {
		// Names the same gravaNotaXML operation that the constructor passes as both operation and
		// service name.
		return "urn:server.issqn#gravaNotaXML";
	}

}
