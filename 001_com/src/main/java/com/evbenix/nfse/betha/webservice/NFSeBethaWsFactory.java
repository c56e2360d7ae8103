/*
 * Factory for the Betha flavour of NFS-e. Each overridden method returns a new Betha-specific
 * object, built from the given url and emitente where it takes them. Every factory method not
 * overridden here is inherited from NFSeBHWsFactory.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.betha.monitor.MontarLoteNFSeBethaMonitor;
import com.evbenix.nfse.betha.sincronizar.SincronizadorNFSeBetha;
import com.evbenix.nfse.betha.webservice.retorno.RetornoRPSBethaTask;
import com.evbenix.nfse.betha.webservice.status.WSStatusServicoNFSeBetha;
import com.evbenix.nfse.bh.webservice.NFSeBHWsFactory;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeBethaWsFactory extends NFSeBHWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeBetha(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeBethaMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeBetha(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeBetha(url, emitente);
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPsBetha(url, emitente);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeBetha(url, emitente);
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The environment type and scan flag are passed through unchanged.
		return new RetornoRPSBethaTask(tipoAmbiente, scan);
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		
		// This is an anonymous subclass with no overrides. Its behaviour is entirely
		// WSCancelamento's, driven by the Betha service name "CancelarNEService", the operation
		// "CancelarNfseEnvio" and the NFSe module name.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelarNEService", "CancelarNfseEnvio", Produto.NFSe.getModuleName()) {
		};
		
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeBethaEntrada(url, emitente);
	}
	
	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSeBetha();
	}
	
}
