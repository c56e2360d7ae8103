/*
 * Synchronous variant of NFSeRPSWsFactory that swaps in a synchronous lot-assembly monitor,
 * lot-reception service and send-return processor. Every other service is inherited from the
 * parent factory.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.rps.monitor.MontarLoteNFSeRPSMonitorSinc;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeRPSWsFactorySinc extends NFSeRPSWsFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeRPSMonitorSinc();
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
    }

    @Override
    public WsConsultaLote getWsConsultaLote(final String servico, final Emitente emitente) {
        // Returns null, so this variant supplies no lot-query service object to callers.
        return null;
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String servico, final Emitente emitente) {
        return new WsRecepcaoLoteNFSeRPSSinc(servico, emitente);
    }
}
