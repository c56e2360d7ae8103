/*
 * Cancellation client for Governa that configures the generic cancellation service with the
 * RecepcionarLoteNotasCanceladas operation, the NFSe module and the namespace from getXmlNs.
 */
package com.evbenix.nfse.governa2.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoNFSeGoverna2 extends WSCancelamento {

    public WsCancelamentoNFSeGoverna2(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, "Serviço de Cancelamento Governa", "RecepcionarLoteNotasCanceladas", Produto.NFSe.getModuleName());
    }

    @Override
    protected String getXmlNs()
    {
        return "http://tempuri.org";
    }
}
