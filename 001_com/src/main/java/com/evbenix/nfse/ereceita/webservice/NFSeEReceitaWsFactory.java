/*
 * Supplies the municipality-specific objects that the generic NFSe web-service factory hands out.
 * These are reply processors, the return task, batch assembly and the SOAP clients for reception,
 * batch query, reception return, document query and cancellation. Each override builds a new
 * object on every call from the given URL and emitter, or from the environment type and scan flag,
 * so no state is shared between the objects it returns. Most client getters, and the cancellation
 * task getter, first log an info line naming the method.
 */
package com.evbenix.nfse.ereceita.webservice;

import com.evbenix.nfse.ereceita.monitor.MontarLoteNFSeEReceitaMonitor;
import com.evbenix.nfse.ereceita.monitor.RetornoCancelamentoNFSeEReceitaProcessor;
import com.evbenix.nfse.ereceita.monitor.RetornoRpsNFSeEReceitaTask;
import com.evbenix.nfse.ereceita.webservice.cancelamento.WSCancelamentoNFSeEReceita;
import com.evbenix.nfse.ereceita.webservice.consultadocumento.WsConsultaDocumentoNFSeEReceita;
import com.evbenix.nfse.ereceita.webservice.recepcao.WSRecepcaoLoteNFSeEReceita;
import com.evbenix.nfse.ereceita.webservice.recepcao.WSRetRecepcaoNFSeEReceita;
import com.evbenix.nfse.ereceita.webservice.recepcao.WsConsultaLoteRPsNFSeEReceita;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.sped.monitor.CancelamentoTask;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import org.apache.log4j.Logger;

public class NFSeEReceitaWsFactory extends NFSeWsFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeEReceitaWsFactory.class);
	
	/**
	 * The simple class name is fixed into the template, and %s takes the method name, e.g.
	 * "NFSeEReceitaWsFactory: Chamando o processo getWsCancelamento".
	 */
	private static final String LOG_MESSAGE = NFSeEReceitaWsFactory.class.getSimpleName() + ": Chamando o processo %s";

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// A new processor is created per call, so per-reply handling never shares instance state.
		return new NFSeEReceitaRetornoEnvioLoteRPsProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeEReceitaProcessor();
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// Environment type and scan flag are passed through unchanged.
		return new RetornoRpsNFSeEReceitaTask(tipoAmbiente, scan);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(final String url, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeEReceita(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeEReceitaMonitor();
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsCancelamento"));
		return new WSCancelamentoNFSeEReceita(url, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsRecepcaoLote"));
		return new WSRecepcaoLoteNFSeEReceita(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsRetRecepcao"));
		return new WSRetRecepcaoNFSeEReceita(url, emitente);
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		LOGGER.info(String.format(LOG_MESSAGE, "getWsConsultaLote"));
		return new WsConsultaLoteRPsNFSeEReceita(url, emitente);
	}

	@Override
	public CancelamentoTask<NFSe> getCancelamentoTask(Produto modulo, DAOFactory<NFSe> factory, Integer tipoAmbiente,
			CancelamentoMonitor<NFSe> monitor) {
		LOGGER.info(String.format(LOG_MESSAGE, "getCancelamentoTask"));
		// The task itself comes from the parent factory, and this override only adds the log line.
		return super.getCancelamentoTask(modulo, factory, tipoAmbiente, monitor);
	}
}
