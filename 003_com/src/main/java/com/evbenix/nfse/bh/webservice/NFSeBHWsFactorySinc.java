/*
 * Factory variant for synchronous sending. It assembles batches with the GerarNfseEnvio node and
 * routes the send reply straight to RetornoEnvioLoteRPSSincronoProcessor. It returns no
 * batch-consultation object.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.bh.monitor.MontarLoteNFSeBHSincTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

public class NFSeBHWsFactorySinc extends NFSeBHWsFactory {
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeBHSincTask();
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String endereco, Emitente emit) {
		return null;
	}

}
