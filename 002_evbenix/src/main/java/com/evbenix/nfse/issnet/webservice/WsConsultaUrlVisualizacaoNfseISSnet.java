/*
 * Adapts the generic NFS-e viewing-URL query to ISSnet by giving its parent a fixed ISSnet
 * namespace together with the emitter and URL.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;

public class WsConsultaUrlVisualizacaoNfseISSnet extends WsConsultaUrlVisualizacaoNfse {

    private final static String XMLNS = "http://www.issnetonline.com.br/webservice/nfd";

    /**
     *
     * @param emitente
     * @param url
     */
    public WsConsultaUrlVisualizacaoNfseISSnet(Emitente emitente, String url) {
        super(emitente, url, XMLNS);
    }
}
