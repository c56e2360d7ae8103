/*
 * Binds the generic batch sending client to the Siappa issue operation, passing the same operation
 * name to the superclass that getOperationName returns, plus the SOAP action the request carries.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeSiappa extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeSiappa(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "Envio Lote Siappa", "ws_gera_nfse_x_pnfse.Execute",
				Produto.NFSe.getModuleName());
	}

	@Override
	public String getOperationName() {
		return "ws_gera_nfse_x_pnfse.Execute";
	}

	@Override
	protected String getSoapAction() {
		return "issqnwebev3v2action/AWS_GERA_NFSE_X_PNFSE.Execute";
	}

}
