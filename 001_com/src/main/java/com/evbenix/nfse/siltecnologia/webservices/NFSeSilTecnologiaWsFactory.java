/*
 * Maps each NFSe web-service step to its SilTecnologia implementation: service status, batch
 * assembly, batch reception and its return processor, reception return, return task, batch query,
 * document query for outgoing and incoming notes, and cancellation with its return processor. Each
 * method builds a new object from the URL and emitter it receives, or from its own arguments, so
 * callers never share instances. The operation names passed here match the names that
 * NFSeSilTecnologiaCallFactory uses to decide how it fills the request body.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siltecnologia.monitor.MontarLoteNFSeSilTecnologiaMonitor;
import com.evbenix.nfse.siltecnologia.webservices.status.WSStatusServicoNFSeSilTecnologia;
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

public final class NFSeSilTecnologiaWsFactory extends NFSeWsFactory {
	
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente){
		return new WSStatusServicoNFSeSilTecnologia(url, emitente);
	}

	public MontarLoteTask<NFSe> getMontarLoteTask(){
		return new MontarLoteNFSeSilTecnologiaMonitor();
	}
	
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente){
		return new WsRecepcaoLoteNFSeSilTecnologia(url, emitente);
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor(){
		return new RetornoEnvioLoteProcessorSilTecnologia();
	}
	
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente){
		return new WSRetRecepcaoNFSeSilTecnologia(url, emitente);
	}

	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPSTaskSilTecnologia(tipoAmbiente, scan);
	}

	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// Batch queries are fixed to the nfdSaida operation, whose body goes into the request as
		// raw XML.
		return new WsConsultaLoteRPsSilTecnologia(url, emitente, "nfdSaida");
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSilTecnologia(url, emitente);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSilTecnologiaEntrada(url, emitente);
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Passes "nfdEntradaCancelar" twice; that operation gets an empty nfd element that is then
		// filled with the body as escaped text.
		return new WsCancelamentoSilTecnologia(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "nfdEntradaCancelar", "nfdEntradaCancelar", Produto.NFSe.getModuleName());
	}
	
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		// Built with the NFSe module name, as the cancellation service above is.
		return new RetornoCancelamentoSilTecnologiaProcessor(Produto.NFSe.getModuleName());
	}

}
