/*
 * Configures WSCancelamento for Generativa note cancellation by fixing the cancellation document
 * type, service name, CANCELANOTAELETRONICA operation and NFSe module; it adds no behavior of its
 * own.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoGenerativa extends WSCancelamento{
	
	public WsCancelamentoGenerativa(String url, Emitente emitente){
		super(url,
			  emitente,
			  EnNFSeDocumentType.CANCELAMENTO_NFE,
			  "NfseWSService",
			  "CANCELANOTAELETRONICA",
			  Produto.NFSe.getModuleName());
	}
}
