/*
 * Synchronous variant of the IMAP factory. Send replies go to the synchronous processor, the batch
 * query getter returns null, and all other parts are inherited.
 */
package com.evbenix.nfse.imap.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

public class NFSeImapWsFactorySinc extends NFSeImapWsFactory {

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new NFSeImapRetornoEnvioLoteRpsSincronoProcessor();
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Sem serviço de consulta de lote
        return null;
    }
}
