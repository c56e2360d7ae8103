package com.evbenix.nfse.governa2.webservices;

import com.evbenix.nfse.governa2.monitor.MontarLoteNFSeGoverna2Monitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Wires the Governa2 implementations for batch assembly, batch reception, cancellation and
 * processing of their returns.
 */
public class NFSeGoverna2WsFactory extends NFSeWsFactory {

	/**
	 * Método de Instanciação de montar Lote de NF-Se
	 */
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGoverna2Monitor();
	}

	/**
	 * Método de Instanciação de Web Service de Recepção de Lote
	 */
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {		
		// Batch reception calls the "RecepcionarLoteRps" operation.
		return new WSRecepcionarLoteRpsGoverna2(url, emitente, EnNFSeDocumentType.ENVIO_RPS, "", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	/**
	 * Método de Instanciação de Processamento Retorno da Recepção de Lote
	 */
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsGoverna2Processor();
	}	
	
	/**
	 * Método de instanciação de Web Service de Cancelamento de NF-Se
	 */
	public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
		return new WsCancelamentoNFSeGoverna2(url, emitente);
	}
	
	/**
	 * Método de instanciação de Processamento Retorno de Cancelamento
	 */
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeProcessorGoverna2();
	}
	
	/**
	 * Método de instanciação de serviço de Sincronização de NFSe 
	 */
	public SincronizarDocumento getSincronizador() {
		// No synchronizer exists for this layout; callers receive null.
		return null;
	}

}
