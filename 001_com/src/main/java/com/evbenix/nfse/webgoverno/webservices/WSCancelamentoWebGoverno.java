/*
 * Cancels NFSe documents on WebGoverno. It passes the CancelarNfse operation for every document
 * type under the NFSe module and overrides the SOAP action with CancelarNfseEnvio.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WSCancelamentoWebGoverno extends WSCancelamento {

    public WSCancelamentoWebGoverno(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "CancelarNfse", "CancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    protected String getSoapAction() {
        return "CancelarNfseEnvio";
    }
}
