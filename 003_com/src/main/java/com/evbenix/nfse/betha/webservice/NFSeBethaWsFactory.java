/*
 * Overrides the BH factory it extends so that the status, lot assembly, receipt, query, return and
 * cancellation steps of the NFS-e flow use Betha-specific classes. Every getter builds a new
 * object from the url and emitter it receives, so no instance is shared between callers.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.betha.monitor.MontarLoteNFSeBethaMonitor;
import com.evbenix.nfse.betha.webservice.retorno.RetornoRPSBethaTask;
import com.evbenix.nfse.betha.webservice.status.WSStatusServicoNFSeBetha;
import com.evbenix.nfse.bh.webservice.NFSeBHWsFactory;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Fabrica para obter os monitores para emissão de NFSe.
 */
public final class NFSeBethaWsFactory extends NFSeBHWsFactory {
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente dadosEmitente) {
		return new WSStatusServicoNFSeBetha(url, dadosEmitente);
	}
	
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeBethaMonitor();
	}
	
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente dadosEmitente) {
		return new WsRecepcaoLoteNFSeBetha(url, dadosEmitente);
	}
	
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente dadosEmitente) {
		return new WSRetRecepcaoNFSeBetha(url, dadosEmitente);
	}
	
	public WsConsultaLote getWsConsultaLote(String url, Emitente dadosEmitente) {
		return new WsConsultaLoteRPsBetha(url, dadosEmitente);
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String url,
			Emitente dadosEmitente) {
		return new WsConsultaDocumentoNFSeBetha(url, dadosEmitente);
	}
	
	/**
	 * Both flags are passed unchanged to the Betha return task.
	 */
	public RetornoTask<NFSe> getRetornoTask(Integer validacaoAmbiente, boolean triggerOnCancel) {
		return new RetornoRPSBethaTask(validacaoAmbiente, triggerOnCancel);
	}
	
	public WSCancelamento getWsCancelamento(String url, Emitente dadosEmitente) {
		// Cancellation has no named Betha class. An anonymous WSCancelamento is configured
		// entirely through its constructor, with the cancellation document type, the strings
		// "CancelarNEService" and "CancelarNfseEnvio", and the NFSe module name.
		return new WSCancelamento(url, dadosEmitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelarNEService", "CancelarNfseEnvio", Produto.NFSe.getModuleName()) {};
	}
	
	/**
	 * Returns the inbound query variant, whose sendData takes a ParametroEmitenteEntrada instead
	 * of a ParametroEmitente.
	 */
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente dadosEmitente) {
		return new WsConsultaDocumentoNFSeBethaEntrada(url, dadosEmitente);
	}
}
