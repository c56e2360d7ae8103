/*
 * Supplies the objects this NFS-e provider uses for each web-service step, batch assembly and
 * reply processing. Every method returns a new instance built from the given URL and emitente, or
 * from its own arguments. Operation names are fixed here and passed to the service classes, which
 * pass them on as the operation to call. Some steps reuse Ginfes classes instead of
 * provider-specific ones.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ginfes.cancelamento.RetornoCancelamentoNFSeGinfesProcessor;
import com.evbenix.nfse.saojose.monitor.MontarLoteSaojoseTask;
import com.evbenix.nfse.ginfes.monitor.RetornoRpsGinfesTask;
import com.evbenix.nfse.saojose.status.WsStatusServicoNFSeSaojose;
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

public class NFSeSaojoseWsFactory extends NFSeWsFactory {

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// "ConsultarLoteRpsV3" is the operation name for batch queries, and "nfse" is the service
		// name.
		return new WsConsultaLoteRPsSaojose(url, emitente, "ConsultarLoteRpsV3", "nfse");
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSaojose(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		// Situation queries use "ConsultarSituacaoLoteRpsV3", which WSRetRecepcaoNFSeSaojose sends
		// with its own fixed header.
		return new WSRetRecepcaoNFSeSaojose(url, emitente, "ConsultarSituacaoLoteRpsV3", "nfse");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteSaojoseTask();
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WsStatusServicoNFSeSaojose(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The return task comes from the Ginfes implementation and receives the environment type
		// and scan flag unchanged.
		return new RetornoRpsGinfesTask(tipoAmbiente, scan);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// An anonymous subclass with no overrides is created, using the "CancelarNfseV3" operation
		// and the NFS-e module name.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "nfse", "CancelarNfseV3", Produto.NFSe.getModuleName()) {
		};
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		// Cancellation replies are handled by the Ginfes processor.
		return new RetornoCancelamentoNFSeGinfesProcessor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSaojose(url, emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSaojoseEntrada(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsProcessorSaojose();
	}
}
