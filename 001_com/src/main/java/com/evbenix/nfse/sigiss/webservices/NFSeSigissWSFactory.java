/*
 * Supplies the SigISS pieces to the generic NFSe web-service flow: status check, lote building,
 * lote reception, cancellation, and the processors that read their responses. Reception and
 * cancellation reuse the generic WSRecepcaoLote and WSCancelamento with SigISS operation names.
 * Their responses are handled by RetornoEnvioLoteSigissProcessor and
 * RetornoCancelamentoNFSeSigiss. Each getter returns a new instance, except the synchronizer
 * getter, which returns null.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.monitor.MontarLoteNFSeSigissMonitor;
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
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeSigiss(url, emitente);
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSigissMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// "GerarNota" becomes the operation element and the SOAP action suffix when the request
		// goes through the call factory.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS SigISS",
				"GerarNota", Produto.NFSe.getModuleName());
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// The empty braces create an anonymous subclass that adds no behaviour.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe SigISS",
				"CancelarNota", Produto.NFSe.getModuleName()) {
		};
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteSigissProcessor();
	}
	@Override
	public SincronizarDocumento getSincronizador() {
		// SigISS has no synchronizer, so callers receive null.
		return null;
	}
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeSigiss();
	}

}
