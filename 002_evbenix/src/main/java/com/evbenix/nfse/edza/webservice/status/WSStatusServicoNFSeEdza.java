/*
 * Adapts the inherited NFS-e service-status client by fixing its XML namespace and supplying a
 * request body that ignores the given version, environment and state.
 */
package com.evbenix.nfse.edza.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeEdza extends WsStatusServicoNFSe { 
    /**
     * Passes the URL and emitente unchanged to the parent constructor.
     */
    public WSStatusServicoNFSeEdza(String url, Emitente emitente) {
        super(url, emitente);
    }
    
    @Override
    protected String getBody(String versao, int ambiente, byte uf) {
        return "";
    }
    
    @Override
    protected String getXmlNs() {
        return "http://endpoint.nfse.ws.webservicenfse.edza.com.br/";
    }

}
