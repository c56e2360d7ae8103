/*
 * Synchronous variant of the Agili factory that inherits the status and cancellation services. It
 * swaps batch assembly, reply processing and submission for the synchronous classes, and adds the
 * Agili RPS return task and cancellation reply processor.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.agili.cancelamento.RetornoCancelamentoNFSeAgilliProcessor;
import com.evbenix.nfse.agili.monitor.MontarLoteNFSeAgiliSincMonitor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeAgiliWsFactorySinc extends NFSeAgiliWsFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeAgiliSincMonitor();
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteRPSSincronoProcessorAgili();
    }


    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente){
		// Returns null, so this factory offers no batch-query web service, and any caller asking
		// for one gets null.
		return null;
	}

    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeAgiliSinc(url, emitente);
    }
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean batch) {
		return new RetornoRpsTaskAgili(tipoAmbiente, batch);
	}
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeAgilliProcessor();
	}

}
