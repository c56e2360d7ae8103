/*
 * Supplies the Giap implementations to the shared NFS-e web-service flow: the lot builder, the
 * reception client with its synchronous reply processor, and the cancellation client with its
 * reply processor. Every getter builds a new object on each call. URL and emitente are handed
 * unchanged to the clients.
 */
package com.evbenix.nfse.giap.webservices;

import com.evbenix.nfse.giap.monitor.MontarLoteNFSeGiapMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Web-service factory of the Giap layout, the class a municipality's WS_FACTORY names. Giap
 * answers the lot synchronously: the send's reply is processed at once by
 * RetornoEnvioLoteRPSSincronoProcessor, so there is no lot query.
 */
public class NFSeGiapWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGiapMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeGiap(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// Returns null, not a client, so code using this factory must cope with having no lot
		// query for Giap.
		return null;
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// The extra arguments fix the document type, a description, the operation name and the
		// NFSe module name; none of them depend on the emitente.
		return new WsCancelamentoNFSeGiap(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Giap",
				"CancelarNFSe", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeGiap();
	}
}
