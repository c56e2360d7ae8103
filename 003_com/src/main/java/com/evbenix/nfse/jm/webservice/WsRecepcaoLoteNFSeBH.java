/*
 * Configures lot reception for this module by passing the URL and emitter to WSRecepcaoLote with
 * document type ALL, service NfseWSService and operation RecepcionarLoteRps.
 */
package com.evbenix.nfse.jm.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeBH extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeBH(final String urlRecepcaoLote,
			final Emitente emitente) {
		super(urlRecepcaoLote, emitente,
				EnNFSeDocumentType.ALL, "NfseWSService", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}
}
