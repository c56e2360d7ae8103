/*
 * Configures the generic batch-reception client for the RecepcionarLoteRps operation, accepting
 * every NFSe document type through ALL and passing the NFSe module name;
 * WSRecepcaoLoteNFSeEReceitaSinc differs only by naming RecepcionarLoteRpsSincrono.
 */
package com.evbenix.nfse.ereceita.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WSRecepcaoLoteNFSeEReceita
        extends WSRecepcaoLote
{

    public WSRecepcaoLoteNFSeEReceita(String url, Emitente emitente)
    {
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe
                .getModuleName());
    }

    @Override
    protected String getXmlNs()
    {
        return "/soap/NfseWebService";
    }

    @Override
    protected String getSoapAction()
    {
        return "/RecepcionarLoteRps";
    }

}
