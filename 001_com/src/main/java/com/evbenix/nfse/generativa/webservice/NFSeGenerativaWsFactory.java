/*
 * Wires the Generativa NFSe flow into the generic web-service factory by returning Generativa
 * implementations for each step. These steps are service status, lot assembly, lot reception, the
 * processing of the reception reply, lot and receipt queries, return tasks, document query,
 * cancellation and cancellation reply processing. Each call creates a new object, and the url and
 * Emitente arguments are passed through unchanged. Lot reception is the one step that uses the
 * generic WSRecepcaoLote directly, configured with Generativa values, instead of a Generativa
 * subclass.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.generativa.monitor.MontarLoteNFSeGenerativaMonitor;
import com.evbenix.nfse.generativa.webservice.status.WSStatusServicoNFSeGenerativa;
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
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeGenerativaWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeGenerativa(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGenerativaMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// Passes every NFSe document type, the label "Envio RPS Generativa", the string
		// "PROCESSARPS" and the NFSe product's module name to the generic reception client.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Envio RPS Generativa", "PROCESSARPS", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorGenerativa();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPsGenerativa(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoGenerativa(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The environment type and the scan flag are handed unchanged to the return task.
		return new RetornoRPSTaskGenerativa(tipoAmbiente, scan);
	}
		
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeGenerativa(url, emitente);
	}

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        return new WsCancelamentoGenerativa(url, emitente);
    }
    
    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
    	// Built with the NFSe product's module name, which its constructor passes to the parent
    	// processor.
    	return new RetornoCancelamentoGenerativaProcessor(Produto.NFSe.getModuleName());
    }
}
