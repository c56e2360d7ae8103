/*
 * Configures the generic lot reception client for the synchronous NFS-e operation and adds no
 * behaviour of its own.
 */
package com.evbenix.nfse.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Sends an RPS lot through the ABRASF synchronous operation (RecepcionarLoteRpsSincrono), whose
 * reply already carries the NFSe.
 */
public class WsRecepcaoLoteNFSeSinc extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeSinc(final String url, final Emitente emitente) {
		// Passes every NFS-e document type through EnNFSeDocumentType.ALL, and the same operation
		// name for both string arguments. It also passes the NFSe product's module name. The name
		// matches ServiceNameType.RECEPCIONAR_LOTE_RPS_SINCRONO.
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRpsSincrono", "RecepcionarLoteRpsSincrono", Produto.NFSe.getModuleName());
	}
}
