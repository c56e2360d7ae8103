/*
 * Maps each step of the NFS-e flow for this provider to its specific implementation, from the
 * status check and lot sending through the lot and document queries, the return task and the
 * cancellation handling. Every getter creates a new instance on each call and passes on the
 * namespace and emitter it receives, so no instance is shared between callers.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.assessor.publico.monitor.MontarLoteNFSeAssessorPublicoMonitor;
import com.evbenix.nfse.assessor.publico.webservice.status.WSStatusServicoNFSeAssessorPublico;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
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
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeAssessorPublicoWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String xmlns, final Emitente emitente) {
		return new WSStatusServicoNFSeAssessorPublico(xmlns, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// The generic lot-assembly monitor is instantiated with the NFSe type, so the lots it
		// assembles are typed to NFSe documents.
		return new MontarLoteNFSeAssessorPublicoMonitor<NFSe>();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String xmlns, final Emitente emitente) {
		return new WsRecepcaoLoteNFSeAssessorPublico(xmlns, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String xmlns, final Emitente emitente) {
		return new WSRetRecepcaoNFSeAssessorPublico(xmlns, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(final String xmlns, final Emitente emitente) {
		// The lot query always receives the fixed argument "3", in addition to the namespace and
		// emitter.
		return new WsConsultaLoteRPsAssessorPublico(xmlns, emitente, "3");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(final String xmlns, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeAssessorPublico(xmlns, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer codigoEmitente, final boolean reprocessa) {
		// The return task is bound to the emitter code and the reprocess flag it receives; a
		// separate task is created for each request.
		return new RetornoRPSAssessorPublicoTask(codigoEmitente, reprocessa);
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoAssessorPublicoProcessor();
	}

	@Override
	public WSCancelamento getWsCancelamento(final String xmlns, final Emitente emitente) {
		// Cancellation gets the CANCELAMENTO_NFE document type, the name
		// "CancelarNFSeAssessorPublico", the fixed "2" and the NFSe module name, in the order the
		// constructor expects.
		return new WsCancelamentoNFSeAssessorPublico(xmlns, emitente, 
				EnNFSeDocumentType.CANCELAMENTO_NFE,
				"CancelarNFSeAssessorPublico", "2", 
				Produto.NFSe.getModuleName());
	}

}
