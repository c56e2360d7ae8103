/*
 * Sets up WebGoverno batch submission: the constructor fixes the RecepcionarLoteRps operation
 * names, all document types and the NFS-e module, and the SOAP action is overridden.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeWebGoverno extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeWebGoverno(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

    protected String getSoapAction() {
        return "EnviarLoteRpsEnvio";
    }
}
