/*
 * Synchronous variant that replaces batch building, send-result processing and reception with the
 * synchronous ABRASF 2.02 classes. It keeps the status check, return task and document query of
 * NFSeCoplanWsFactory.
 */
package com.evbenix.nfse.coplan.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf202SincMonitor;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.nfse.webservice.recepcao.WsRecepcaoLoteNFSeSinc;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeCoplanWsFactorySinc extends NFSeCoplanWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return (MontarLoteTask) new MontarLoteNFSeAbrasf202SincMonitor();
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// Callers get null here instead of a batch-query client.
		return null;
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSinc(url, emitente);
	}
	
}
