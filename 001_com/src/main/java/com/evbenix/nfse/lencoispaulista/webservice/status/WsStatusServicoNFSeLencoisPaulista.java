/*
 * Supplies a fixed request body to the inherited NFS-e status service; construction arguments pass
 * unchanged to the superclass.
 */
package com.evbenix.nfse.lencoispaulista.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeLencoisPaulista extends WsStatusServicoNFSe {

    public WsStatusServicoNFSeLencoisPaulista(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
    }

    /**
     * All three parameters are ignored, so every call returns the same empty Nota element.
     */
    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("<Nota>");                   
        sb.append("</Nota>");
        
        return sb.toString();
    }    
    
    
    
}
