/*
 * Every override returns a new object on each call. url and emitente are forwarded unchanged,
 * while getMontarLoteTask takes no arguments. Hooks not overridden here fall back to
 * NFSeWsFactory.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.supernova.monitor.MontarLoteNFSeSuperNovaMonitor;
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

/**
 * Wires the Super Nova services (ABRASF 2): batch builder, reception, situation and batch query,
 * NFS-e query, reply task and cancellation.
 */
public final class NFSeSuperNovaWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSuperNovaMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSuperNova(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSuperNova(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The operation name is passed as a literal, the same string as
		// OperationName.CONSULTAR_LOTE_RPS's descricao. It is given to the constructor rather than
		// fixed inside the class.
		return new WsConsultaLoteRPsSuperNova(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSuperNova(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan are passed through unchanged.
		return new RetornoRpsTaskSuperNova(tipoAmbiente, scan);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// The constructor receives, in order, the cancellation document type, a text description,
		// the remote operation name CancelarNfse and the NFSe module name taken from Produto.
		return new WsCancelamentoNFSeSuperNova(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Super Nova",
				"CancelarNfse", Produto.NFSe.getModuleName());
	}
}
