/*
 * Connects this provider's own classes to the NFSe web service framework: lot building, lot
 * reception, reply processing, lot query and return handling each get a provider-specific
 * implementation.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.micromap.monitor.MontarLoteNFSeMicroMapMonitor;
import com.evbenix.nfse.micromap.monitor.RetornoRPSMicroMapTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeMicroMapWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeMicroMapMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		return new WsRecepcaoLoteNFSeMicroMap(url, emitente);
	}

	@Override
	public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {

		return null;
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsMicroMapProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The operation name ConsultarLoteRps is the value NFSeMicroMapCallFactory.call checks to
		// build the query URL and decrypt the reply.
		return new WsConsultaLoteRPsMicroMap(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
		// tipoAmbiente and scan pass straight through to RetornoRPSMicroMapTask.
		return new RetornoRPSMicroMapTask(tipoAmbiente, scan);
	}

}
