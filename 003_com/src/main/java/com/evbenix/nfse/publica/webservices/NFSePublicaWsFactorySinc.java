/*
 * Synchronous variant of the Publica factory. It replaces lot assembly and lot reception with
 * their synchronous classes and adds a processor for the reply to a lot submission. Every other
 * role is inherited unchanged.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.publica.monitor.MontarLoteNFSePublicaSincMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSePublicaWsFactorySinc extends NFSePublicaWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSePublicaSincMonitor();
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String endereco, Emitente emitente) {
		// Returns null, so callers of this variant get no lot-query client and must check for null
		// before using it.
		return null;
	}


	@Override
    public WSRecepcaoLote getWsRecepcaoLote(String endereco, Emitente emitente) {
		return new WsRecepcaoLoteNFSePublicaSinc(endereco, emitente);
	}

}
