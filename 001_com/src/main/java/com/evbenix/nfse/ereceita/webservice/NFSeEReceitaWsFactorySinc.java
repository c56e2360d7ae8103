/*
 * Variant of the municipal factory that swaps in "Sinc" classes for batch assembly and batch
 * reception. It returns null for the batch-query client and inherits every other object. Each
 * override logs under this class's own name before returning.
 */
package com.evbenix.nfse.ereceita.webservice;

import com.evbenix.nfse.ereceita.monitor.MontarLoteNFSeEReceitaMonitorSinc;
import com.evbenix.nfse.ereceita.webservice.recepcao.WSRecepcaoLoteNFSeEReceitaSinc;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import org.apache.log4j.Logger;

public class NFSeEReceitaWsFactorySinc extends NFSeEReceitaWsFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeEReceitaWsFactorySinc.class);

	/**
	 * This logger and template shadow the parent's private ones, so log lines name the Sinc class.
	 */
	private static final String LOG_MESSAGE = NFSeEReceitaWsFactorySinc.class.getSimpleName() + ": Chamando o processo %s";

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		LOGGER.info(String.format(LOG_MESSAGE, "getMontarLoteTask"));
		return new MontarLoteNFSeEReceitaMonitorSinc();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsRecepcaoLote"));
		return new WSRecepcaoLoteNFSeEReceitaSinc(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsConsultaLote"));
		// Returns null instead of a batch-query client, so anything asking this factory for one
		// receives null.
		return null;
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsCancelamento"));
		// The cancellation client is the parent's, and the override only adds the log line.
		return super.getWsCancelamento(url, emitente);
	}
}
