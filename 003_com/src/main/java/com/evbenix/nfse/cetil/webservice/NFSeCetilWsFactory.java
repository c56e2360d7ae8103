/*
 * Maps each role of the generic NFSe web-service flow to its Cetil implementation: status, lot
 * assembly, lot reception, lot and situation queries, return polling, cancellation, and queries of
 * issued and incoming documents. Each getter builds a new object on every call from the URL and
 * emitente it receives.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.cetil.monitor.MontarLoteNFSeCetilMonitor;
import com.evbenix.nfse.cetil.webservice.status.WSStatusServicoNFSeCetil;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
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

public final class NFSeCetilWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeCetil(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeCetilMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeCetil(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The lot query is bound to the ConsultarLoteRps operation name.
		return new WsConsultaLoteRPsCetil(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeCetil(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer intervalo, boolean forcar) {
		// intervalo and forcar pass unchanged to the return-polling task.
		return new RetornoRpsTaskCetil(intervalo, forcar);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation uses the cancellation document type, the WSDL name NfseWSService, the
		// operation CancelarNfse and the NFSe module name.
		return new WsCancelamentoNFSeCetil(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, 
				"NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url,
			Emitente emitente) {
		return new WsConsultaDocumentoNFSeCetil(url, emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// Incoming documents get their own query class, separate from the one for issued
		// documents.
		return new WsConsultaDocumentoNFSeCetilEntrada(url, emitente);
	}
}
