/*
 * Switches this provider to synchronous submission. It keeps the parent's cancellation and
 * document query clients, but replaces lot building, the submission client and its reply
 * processor, and adds a return task. The synchronous reply processor asks the factory chosen for
 * the emitter for a return task, so when that factory is this class, NFSeTecnosisRetornoRPSTask is
 * what finally handles the reply.
 */
package com.evbenix.nfse.tecnosis.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tecnosis.monitor.NFSeTecnosisMontarLoteSincMonitor;
import com.evbenix.nfse.tecnosis.monitor.NFSeTecnosisRetornoRPSTask;
import com.evbenix.nfse.tecnosis.webservice.recepcao.NFSeTecnosisRetornoEnvioLoteSincProcessor;
import com.evbenix.nfse.tecnosis.webservice.recepcao.NFSeTecnosisWsRecepcaoLoteSinc;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeTecnosisWsFactorySinc extends NFSeTecnosisWsFactory {
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new NFSeTecnosisMontarLoteSincMonitor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return null;
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new NFSeTecnosisWsRecepcaoLoteSinc(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new NFSeTecnosisRetornoEnvioLoteSincProcessor();
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new NFSeTecnosisRetornoRPSTask(tipoAmbiente, scan);
	}
}
