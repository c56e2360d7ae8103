/*
 * Supplies IPM implementations of the web-service parts: status service, batch reception, batch
 * assembly, and the send and cancellation return processors. Each getter creates a new instance.
 * The return-query and document-entry-query getters give null, so callers get no service for those
 * operations.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.ipm.monitor.MontarLoteNFSeIPMMonitor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeIPMWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String urlServico, 
			final Emitente emitente) {
		return new WsStatusServicoNFSeIPM(urlServico, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String urlServico,
			final Emitente emitente) {
		return new WsRecepcaoLoteNFSeIPM(urlServico, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String urlServico,
			final Emitente emitente) {
		// Returns null, so any caller must check the result before using it.
		return null;
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// Batch assembly uses the IPM monitor, which accepts only single-document batches.
		return new MontarLoteNFSeIPMMonitor();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteIPMProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeIPMProcessor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(
			final String urlServico, final Emitente emitente) {
		// Returns null, so there is no document-entry query for IPM.
		return null;
	}

}
