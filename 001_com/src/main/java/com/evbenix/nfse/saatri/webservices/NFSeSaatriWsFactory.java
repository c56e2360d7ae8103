/*
 * Wires the Saatri implementations into the generic NFSe service flow: status, batch building,
 * batch sending, document and batch queries, return processing, cancellation and synchronisation.
 * Each getter builds a new object per call, passing on the url and emitente it receives where it
 * takes them. Sending and cancelling reuse the generic WSRecepcaoLote and WSCancelamento, set up
 * only through constructor arguments: a document type, two strings, and the NFSe module name.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saatri.monitor.MontarLoteNFSeSaatriMonitor;
import com.evbenix.nfse.saatri.webservices.status.WSStatusServicoNFSeSaatri;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeSaatriWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeSaatri(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// Batches are assembled by the Saatri monitor, which writes this provider's LoteRps
		// header.
		return new MontarLoteNFSeSaatriMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// The generic sender is configured with EnNFSeDocumentType.ALL, the operation name
		// RecepcionarLoteRps and the NFSe module name.
		return new WSRecepcaoLote(url, emitente,
                EnNFSeDocumentType.ALL, "Enviar Lote Saatri", "RecepcionarLoteRps",
                Produto.NFSe.getModuleName());
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSaatri(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The batch query and return polling both name the ConsultarLoteRps operation, through two
		// different Saatri classes.
		return new WsConsultaLoteRPsSaatri(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSaatri(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRpsSaatriTask(tipoAmbiente, scan);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation goes through the generic WSCancelamento with document type
		// CANCELAMENTO_NFE, NfseWSService and operation CancelarNfse.
		return new WSCancelamento(url, emitente,
                EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse",
		        Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeSaatriProcessor();
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSeSaatri();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteSaatriProcessor();
	}
}
