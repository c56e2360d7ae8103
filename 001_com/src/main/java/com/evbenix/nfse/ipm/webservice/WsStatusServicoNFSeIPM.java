/*
 * Status service for NFS-e; consultar only delegates to the parent class, so the inherited query
 * logic is what runs.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

import java.util.Map;

/**
 * Web Service que realiza o status de serviço da NFS-e.
 *
 */
public final class WsStatusServicoNFSeIPM extends WsStatusServicoNFSe {

    public WsStatusServicoNFSeIPM(String url, Emitente emitente) {
        super(url,emitente);
    }

    @Override
    public Map<String, Object> consultar(Emitente emitente) throws Exception {
        return super.consultar(emitente);
    }

   
}
