/*
 * Each override picks the Goiania piece of the shared NFSe pipeline: a synchronous lot builder, a
 * send to GerarNfse, a synchronous reply processor and a Goiania status service.
 */
package com.evbenix.nfse.goiania.webservice;

import com.evbenix.nfse.goiania.monitor.MontarLoteNFSeGoianiaSincMonitor;
import com.evbenix.nfse.goiania.webservice.status.WSStatusServicoNFSeGoiania;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Web-service factory of the Goiania layout, the class a municipality's WS_FACTORY names. Goiania
 * issues synchronously: the signed GerarNfseEnvio goes to the GerarNfse operation and its reply is
 * processed at once, so there is no lot query.
 */
public class NFSeGoianiaWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGoianiaSincMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// NfseWSService and GerarNfse fill the two name arguments, and the module name is the
		// shared NFS-e one.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "NfseWSService", "GerarNfse",
				Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// The raw cast lets the synchronous processor be returned under the
		// RetornoEnvioLoteProcessor<NFSe> signature, as an unchecked conversion.
		return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// Always null, so callers must check for null before querying a lot through this factory.
		return null;
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeGoiania(url, emitente);
	}
}
