/*
 * Builds the batch-reception client for NfseWSService covering all NFS-e document types. It uses
 * the GerarNfse operation when the issuer's parameters mark sending as synchronous, and
 * RecepcionarLoteRps otherwise.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeBH extends WSRecepcaoLote {
	
	public WsRecepcaoLoteNFSeBH(String url, Emitente emit) {
		super(url, emit, EnNFSeDocumentType.ALL, "NfseWSService", emit.getParametro().isEnvioSincrono() ?
				"GerarNfse" : "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}
}
