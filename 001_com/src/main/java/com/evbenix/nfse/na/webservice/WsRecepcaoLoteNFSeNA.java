/*
 * Batch reception client that sends through RecepcionarLoteRps with the NFS-e module name and all
 * document types, and reports EnviarLoteRpsEnvio as its SOAP action.
 */
package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeNA extends WSRecepcaoLote {
	
	public WsRecepcaoLoteNFSeNA(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}
	
	protected String getSoapAction() {
		return "EnviarLoteRpsEnvio";
	}

}
