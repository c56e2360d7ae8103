/*
 * Same setup as WSRecepcaoLoteNFSeEReceita but bound to RecepcionarLoteRpsSincrono, which serves
 * as both operation-name arguments and, with a leading slash, as the SOAP action; the namespace
 * path is unchanged.
 */
package com.evbenix.nfse.ereceita.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WSRecepcaoLoteNFSeEReceitaSinc
        extends WSRecepcaoLote
{

    public WSRecepcaoLoteNFSeEReceitaSinc(String url, Emitente emitente)
    {
        super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRpsSincrono", "RecepcionarLoteRpsSincrono",
                Produto.NFSe.getModuleName());
    }

    @Override
    protected String getXmlNs()
    {
        return "/soap/NfseWebService";
    }

    @Override
    protected String getSoapAction()
    {
        return "/RecepcionarLoteRpsSincrono";
    }

}
