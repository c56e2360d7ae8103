/*
 * Wires the Lencois Paulista implementations into the NFS-e web-service factory. It covers the
 * status check, lot building, lot submission and its reply processing, the return task, and
 * cancellation and its reply processing. Each getter builds a new object on every call, passing
 * URL and emitente through where the constructor takes them.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.lencoispaulista.monitor.MontarLoteNFSeLencoisPaulistaMonitor;
import com.evbenix.nfse.lencoispaulista.webservice.status.WsStatusServicoNFSeLencoisPaulista;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeLencoisPaulistaWsFactory extends NFSeWsFactory {
	
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String URL, Emitente emitente) {
		// The status check uses the GerarNotaFiscal operation name, the same one lot submission
		// sends.
		return new WsStatusServicoNFSeLencoisPaulista(URL, emitente, "GerarNotaFiscal");
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeLencoisPaulistaMonitor();
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String URL, Emitente emitente) {
		// Submission accepts every document type; its reply goes to
		// RetornoEnvioLoteRPSSincronoProcessor, which passes it straight to a return task.
		return new WSRecepcaoLoteLencoisPaulista(URL, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS Lencois Paulista", "GerarNotaFiscal", Produto.NFSe.getModuleName());
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer ambiente, boolean scan) {
		return new RetornoRPSTaskLencoisPaulista(ambiente, scan);
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String URL, Emitente emitente) {
		// Cancellation is limited to the CANCELAMENTO_NFE document type and calls the
		// CancelarNotaFiscal operation.
		return new WSCancelamentoLencoisPaulista(URL, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNotaFiscal", Produto.NFSe.getModuleName());
	}
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeProcessorLencoisPaulista();
	}
}
