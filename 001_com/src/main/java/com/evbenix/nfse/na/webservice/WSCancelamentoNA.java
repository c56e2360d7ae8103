/*
 * Cancellation client that passes the CancelarNfse name twice, the NFS-e module name and all
 * document types to its base, and reports CancelarNfseEnvio as its SOAP action.
 */
package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WSCancelamentoNA extends WSCancelamento {
	
	public WSCancelamentoNA(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "CancelarNfse", "CancelarNfse", Produto.NFSe.getModuleName());
	}
	
	protected String getSoapAction() {
        return "CancelarNfseEnvio";
    }
	
}
