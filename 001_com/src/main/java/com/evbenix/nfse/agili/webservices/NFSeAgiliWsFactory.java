/*
 * Plugs the Agili classes into the NFSe web-service framework, with each override returning a new
 * Agili object. These cover status checks, batch assembly, batch submission, cancellation and
 * processing of the batch submission reply. Methods not overridden keep the base NFSeWsFactory
 * behaviour.
 */
package com.evbenix.nfse.agili.webservices;

import com.evbenix.nfse.agili.monitor.MontarLoteNFSeAgiliMonitor;
import com.evbenix.nfse.agili.webservices.status.WSStatusServicoNFSeAgili;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeAgiliWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String URL, Emitente emitente) {
		return new WSStatusServicoNFSeAgili(URL, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeAgiliMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeAgili(url, emitente);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation is wired with the CANCELAMENTO_NFE document type, service name
		// NfseWSService, operation CancelarNfse and the NFSe product module name.
		return new WsCancelamentoNFSeAgili(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsProcessorAgili();
	}

}
