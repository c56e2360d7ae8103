/*
 * Status check for this provider; consultar adds no behavior and delegates directly to
 * WsStatusServicoNFSe.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

import java.util.Map;

public final class WsStatusServicoNFSeIPM extends WsStatusServicoNFSe {
    public WsStatusServicoNFSeIPM(String actor, Emitente company) {
        super(actor, company);
    }

    @Override
    public Map<String, Object> consultar(Emitente emitente) throws Exception {
        return super.consultar(emitente);
    }
}
