/*
 * Overrides three hooks of the generic factory so that batch sending, situation lookup and reply
 * processing use provider-specific classes. Every other service comes from NFSeWsFactory
 * unchanged. Each call builds a new instance, so callers share nothing through this factory.
 */
package com.evbenix.nfse.semfaz.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Wires the Semfaz services (ABRASF 2.01): synchronous batch reception, batch situation and the
 * reply task; the rest is the generic NFS-e service.
 */
public final class NFSeSemfazWsFactory extends NFSeWsFactory {

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSemfazSinc(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSemfaz(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan are passed through unchanged.
		return new RetornoRpsTaskSemfaz(tipoAmbiente, scan);
	}
}
