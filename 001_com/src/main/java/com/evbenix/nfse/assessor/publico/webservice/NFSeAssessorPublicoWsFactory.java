/*
 * Maps each web-service role of the generic NFS-e flow to its implementation for this variant:
 * status, batch assembly, batch reception, reception return, batch query, document query, return
 * handling and cancellation. Every getter builds a new object per call, passing along the URL and
 * Emitente where the role needs them. Callers therefore get no shared state between calls and must
 * obtain a new instance for each URL or issuer. The batch query and cancellation services also
 * receive fixed literal arguments that this factory supplies itself.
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

public final class NFSeAssessorPublicoWsFactory  extends NFSeWsFactory{

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeAssessorPublico(url, emitente);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeAssessorPublicoMonitor<NFSe>();
	}
	
	/**
	 * Sending a batch and reading its reception return are separate objects, each bound to the
	 * same URL and issuer given here.
	 */
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente){
		return new WsRecepcaoLoteNFSeAssessorPublico(url, emitente);
	}
	
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente){
		return new WSRetRecepcaoNFSeAssessorPublico(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The batch query is built for RPS with the fixed code "3" passed straight to its
		// constructor.
		return new WsConsultaLoteRPsAssessorPublico(url, emitente, "3");
	}
	
	@Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeAssessorPublico(url, emitente);
	}

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        // The environment type and scan flag are passed through unchanged to the RPS return task.
        return new RetornoRPSAssessorPublicoTask(tipoAmbiente, scan);
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoAssessorPublicoProcessor();
    }
    
    @Override
    public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
        // Cancellation uses the CANCELAMENTO_NFE document type, the fixed operation name
        // "CancelarNFSeAssessorPublico", the code "2" and the NFS-e module name taken from
        // Produto.
        return new WsCancelamentoNFSeAssessorPublico(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE,
                        "CancelarNFSeAssessorPublico", "2", Produto.NFSe.getModuleName());
    }
}
