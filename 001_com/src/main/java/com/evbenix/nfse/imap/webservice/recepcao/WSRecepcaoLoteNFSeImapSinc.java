/*
 * Client for the synchronous batch send. It handles every NFSe document type and uses the same
 * name for the operation and the service.
 */
package com.evbenix.nfse.imap.webservice.recepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WSRecepcaoLoteNFSeImapSinc extends WSRecepcaoLote {

    private static final String OPERATION_NAME = "EnviarLoteRpsSincronoEnvio";
    private static final String SERVICE_NAME = "EnviarLoteRpsSincronoEnvio";

    /**
     * @param url URL do WebService
     * @param emitente Empresa que acessará o WebService
     */
    public WSRecepcaoLoteNFSeImapSinc(String url, Emitente emitente) {
        super(url, emitente, EnNFSeDocumentType.ALL, OPERATION_NAME, SERVICE_NAME, Produto.NFSe.getModuleName());
    }

    protected String getXmlNs() {
        // "INfse" is the namespace prefix this client supplies to its superclass.
        return "INfse";
    }

    protected String getSoapAction() {
        // The SOAP action is the operation name with a leading slash:
        // "/EnviarLoteRpsSincronoEnvio".
        return "/" + OPERATION_NAME;
    }

}
