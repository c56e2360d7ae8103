/*
 * Configures the generic lot reception client for UB NFSe: the enviar operation of LoteRpsService,
 * for all document types, in the NFSe module.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeUB extends WSRecepcaoLote{

	public WsRecepcaoLoteNFSeUB(String uf, Emitente emitente) {
		super(uf, emitente, EnNFSeDocumentType.ALL, "LoteRpsService", "enviar", 
				Produto.NFSe.getModuleName());
	}
}
