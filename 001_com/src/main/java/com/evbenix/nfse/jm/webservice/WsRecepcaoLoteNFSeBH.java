package com.evbenix.nfse.jm.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * <code>WSRecepcaoLote</code> para Nota Fiscal de Serviço Eletrônica.
 */
public final class WsRecepcaoLoteNFSeBH extends WSRecepcaoLote {
	
	/**
	 * Cria uma instância de <code>WsRecepcaoLoteNFSeBH</code>.
	 * @param url url
	 * @param emitente emitente
	 */
	public WsRecepcaoLoteNFSeBH(final String url, final Emitente emitente) {
		// Accepts every document type (ALL) and sends through operation RecepcionarLoteRps of
		// NfseWSService.
		super(url, emitente, EnNFSeDocumentType.ALL,
				"NfseWSService", 
				"RecepcionarLoteRps", 
				Produto.NFSe.getModuleName());
	}
}
