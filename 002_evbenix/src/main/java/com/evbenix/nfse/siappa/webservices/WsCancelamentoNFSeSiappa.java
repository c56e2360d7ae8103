/*
 * Binds the generic cancellation client to the Siappa cancel operation, passing the same operation
 * name to the superclass that getOperationName returns, and supplying the SOAP action under which
 * it is sent.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoNFSeSiappa extends WSCancelamento {

	public WsCancelamentoNFSeSiappa(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "Serviço de Cancelamento Siappa", "ws_cancela_nfse_x_pnfse.Execute",
				Produto.NFSe.getModuleName());
	}
	
	@Override
	public String getOperationName() {
		return "ws_cancela_nfse_x_pnfse.Execute";
	}
	
	@Override
	protected String getSoapAction() {
		return "issqnwebev3v2action/AWS_CANCELA_NFSE_X_PNFSE.Execute";
	}
	
}
