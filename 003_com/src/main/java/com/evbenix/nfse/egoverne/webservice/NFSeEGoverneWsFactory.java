/*
 * Maps each E-Governe webservice role to its implementation: status check, batch assembly monitor,
 * the batch reception and cancellation senders, and the processors for their returns. Each getter
 * builds a new object per call and passes the URL and issuer through where the constructor takes
 * them.
 */
package com.evbenix.nfse.egoverne.webservice;

import com.evbenix.nfse.egoverne.monitor.MontarLoteNFSeEGoverneSincMonitor;
import com.evbenix.nfse.egoverne.webservice.status.WSStatusServicoNFSeEGoverne;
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
import com.evbenix.sped.webservice.status.WSStatusServico;

public final  class NFSeEGoverneWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String urlWebService, Emitente emitente) {
		return new WSStatusServicoNFSeEGoverne(urlWebService, emitente);
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeEGoverneSincMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String urlWebService,
			Emitente emitente) {

		// Reception uses the generic WSRecepcaoLote with the ALL document type, an "Emitir"
		// operation and the NFSe module name.
		return new WSRecepcaoLote(urlWebService, emitente, EnNFSeDocumentType.ALL, "Emitir NFSe E-Governe", "Emitir", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Batch-return XML goes to RetornoEnvioLoteEGoverneProcessor, which reads the Erro flag to
		// decide between authorization and rejection.
		return new RetornoEnvioLoteEGoverneProcessor();
	}

	@Override
	public WSCancelamento getWsCancelamento(String urlWebService,
			Emitente emitente) {
		return new WsCancelamentoNFSeEGoverne(urlWebService, emitente);
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeEGoverneProcessor();
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		// Returns null, so callers get no document synchronizer for this provider.
		return null;
	}

}
