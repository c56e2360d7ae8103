/*
 * Supplies the CtaConsult implementations that the generic NFSe flow asks for: a batch-building
 * monitor, a batch sending service, a return task, a cancellation service, and processors for send
 * and cancellation replies. Batch query, receipt query and document query services are not
 * provided, and those getters return null.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.ctaconsult.monitor.MontarLoteNFSeCtaConsultMonitor;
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
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Implementação do WsFactory a ser utilizado para service providers do tipo
 * CtaConsult.
 */
public final class NFSeCtaConsultWsFactory extends NFSeWsFactory {

	public NFSeCtaConsultWsFactory() {
		super();
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeCtaConsultMonitor();
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente){
		return new WsRecepcaoLoteCtaConsult(url, emitente);
	}

	/**
	 * Callers get null here, so batch results must be handled by the RetornoRPSCtaConsultTask that
	 * getRetornoTask builds.
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente){
		return null;
	}

	@Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
	    return null;
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPSCtaConsultTask(tipoAmbiente, scan);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente){
	    // Each call creates a new cancellation client bound to the given url and emitente, using
	    // the CancelamentoNFSe operation of CancelamentoNFSeService.
	    return new WsCancelamentoCtaConsult(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelamentoNFSeService", "CancelamentoNFSe", Produto.NFSe.getModuleName());
	}

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return null;
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
        return null;
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteCtaConsultProcessor();
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoCtaConsultProcessor(Produto.NFSe.getModuleName());
    }
}
