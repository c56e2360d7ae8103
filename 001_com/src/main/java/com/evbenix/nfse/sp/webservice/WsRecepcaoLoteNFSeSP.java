/*
 * Submits NFSe lots through the inherited lot-reception client, changing only the SOAP action,
 * which is the namespace given to the constructor with "/testeenvio" appended.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeSP extends WSRecepcaoLote {
    
    private String namespaceSoapAction;

    public WsRecepcaoLoteNFSeSP(String url, Emitente emitente, EnNFSeDocumentType documentType, String xmlNS, String operationName, String nomeModulo, String namespaceSoapAction) {
        super(url, emitente, documentType, xmlNS, operationName, nomeModulo);
        this.namespaceSoapAction = namespaceSoapAction;
    }

    @Override
    protected String getSoapAction() {
        // With a namespace value of N, the action sent is "N/testeenvio"; a null namespace gives
        // "null/testeenvio" through string concatenation.
        return namespaceSoapAction + "/testeenvio";
    }
}
