/*
 * Builds a fixed HelloWorld request for the status check.
 */
package com.evbenix.nfse.lexsom.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeLexsom extends WsStatusServicoNFSe
{
    public WSStatusServicoNFSeLexsom(String url, Emitente emitente) {
        super(url, emitente);
    }

    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<HelloWorld/>");
        return buffer.toString();
    }

    @Override
    protected String getOperationName() {
        return "HelloWorld";
    }
}
