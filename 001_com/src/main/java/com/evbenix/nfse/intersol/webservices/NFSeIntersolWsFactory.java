/*
 * Wires the Intersol NFS-e integration into the shared web-service factory: each getter returns a
 * new object, Intersol-specific for lot building, reception, lot and document queries, replies and
 * cancellation, while status checking, synchronisation and cancellation replies reuse the generic
 * NFS-e classes. The url and Emitente given to a getter go straight to the constructor of the
 * object it returns.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.intersol.monitor.MontarLoteNFSeIntersolMonitor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeIntersolWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The raw cast lets the generic NFS-e status client stand in for the NFSe-typed return
		// type.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeIntersolMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeIntersol(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeIntersol(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The lot query client is given ConsultarLoteRps as its operation name.
		return new WsConsultaLoteRPsIntersol(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeIntersol(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean agendado) {
		// The environment type and scheduled flag go straight to the Intersol reply task.
		return new RetornoRPSTaskIntersol(tipoAmbiente, agendado);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation uses the CANCELAMENTO_NFE document type and the CancelarNfse operation, the
		// same name WSCancelamentoIntersol passes to call.
		return new WSCancelamentoIntersol(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Intersol", "CancelarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSe();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		// Cancellation replies are ABRASF 2.01 ones, which the NFS-e processor reads; the raw cast
		// adapts its generic type.
		return (RetornoCancelamentoProcessor) new RetornoCancelamentoNFSeProcessor();
	}
}
