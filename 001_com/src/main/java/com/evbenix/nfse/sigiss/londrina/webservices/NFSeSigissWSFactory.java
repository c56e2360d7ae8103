/*
 * Supplies the SigISS-specific NFSe service objects: a status check, batch assembly, batch
 * reception and cancellation clients, and processors for their replies. Each getter builds a new
 * instance on every call. The web-service clients take the caller's caminho and emitente, while
 * the monitor and the processors take no arguments. Reception and cancellation reuse the generic
 * sped clients and differ only in document type, label and remote operation name.
 */
package com.evbenix.nfse.sigiss.londrina.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.monitor.MontarLoteNFSeSigissMonitor;
import com.evbenix.nfse.sigiss.webservices.RetornoCancelamentoNFSeSigiss;
import com.evbenix.nfse.sigiss.webservices.RetornoEnvioLoteSigissProcessor;
import com.evbenix.nfse.sigiss.webservices.status.WSStatusServicoNFSeSigiss;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSigissWSFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String caminho, Emitente emitente) {
		return new WSStatusServicoNFSeSigiss(caminho, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSigissMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String caminho, Emitente emitente) {
		// Reception accepts every NFSe document type (ALL) and invokes the remote "GerarNota"
		// operation under the NFSe module name.
		return new WSRecepcaoLote(caminho, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS SigISS", "GerarNota", Produto.NFSe.getModuleName());
	}

	@Override
	public WSCancelamento getWsCancelamento(String caminho, Emitente emitente) {
		// Cancellation accepts only CANCELAMENTO_NFE documents and invokes the "CancelarNota"
		// operation.
		return new WSCancelamento(caminho, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe SigISS", "CancelarNota",
				Produto.NFSe.getModuleName()) { };
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteSigissProcessor();
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return null;
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeSigiss();
	}
}
