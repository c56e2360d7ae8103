/*
 * Hands the NFSe processing flow its Thema implementation for each hook: service status, batch
 * assembly and submission, batch and document queries, return handling and cancellation. Each
 * method builds a new instance per call and passes url and emitente through unchanged, so the
 * factory itself holds no state.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.thema.monitor.MontarLoteNFSeThemaMonitor;
import com.evbenix.nfse.thema.monitor.RetornoCancelamentoNFSeThemaProcessor;
import com.evbenix.nfse.thema.webservice.status.WSStatusServicoNFSeThema;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeThemaWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String url, final Emitente emitente) {
		return new WSStatusServicoNFSeThema(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeThemaMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		return new WsRecepcaoLoteNFSeThema(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String url, final Emitente emitente) {
		return new WSRetRecepcaoNFSeThema(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorThema();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(final String url, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeThema(url, emitente);
	}

	/**
	 * The Entrada document query uses a different class from getWsConsultaDocumento but receives
	 * the same url and emitente arguments.
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeThemaEntrada(url, emitente);
	}

	/**
	 * The batch query object is bound to the fixed operation name "ConsultarLoteRps".
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(final String url, final Emitente emitente) {
		return new WsConsultaLoteRPsThema(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * tipoAmbiente and scan are forwarded exactly as given, with no check for a null tipoAmbiente.
	 */
	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
		return new RetornoRpsTaskThema(tipoAmbiente, scan);
	}

	/**
	 * Cancellation is fixed to the CANCELAMENTO_NFE document type, the "NfseWSService" service
	 * name and the "cancelarNfse" operation, with the module name taken from Produto.NFSe.
	 */
	@Override
	public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
		return new WsCancelamentoNFSeThema(
				url, emitente,
				EnNFSeDocumentType.CANCELAMENTO_NFE,
				"NfseWSService", "cancelarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeThemaProcessor();
	}

}
