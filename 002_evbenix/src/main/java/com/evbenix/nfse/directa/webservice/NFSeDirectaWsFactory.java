/*
 * Tells the shared NFSe processing which Directa classes to use for each web service step:
 * reception, batch query, return-receipt query, document query, cancellation, building batches and
 * processing returns. Each method creates a new object on every call. Only the status service uses
 * the generic NFSe implementation.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.nfse.directa.monitor.MontarLoteNFSeDirectaMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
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

public class NFSeDirectaWsFactory extends NFSeWsFactory {

	
	public WSStatusServico<NFSe> getWsStatusServico(final String url, final Emitente emitente) {
		// Uses the generic NFSe status service; the raw cast adapts it to the NFSe-typed return.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente);
	}

	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeDirectaMonitor();
	}

	public WSRetRecepcao getWsRetRecepcao(final String url, final Emitente emitente) {
		return new WsRetRecepcaoNFSeDirecta(url, emitente);
	}

	public WsConsultaLote getWsConsultaLote(final String url, final Emitente emitente) {
		// Batch queries always use the ConsultarLoteRps operation.
		return new WsConsultaLoteRPsDirecta(url, emitente, "ConsultarLoteRps");
	}

	public WSCancelamento getWsCancelamento(final String url, final Emitente emitente) {
		// Cancellation uses the CANCELAMENTO_NFE document type and the CancelarNfse operation,
		// under the NFSe module name.
		return new WsCancelamentoNFSeDirecta(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Directa", "CancelarNfse",
				Produto.NFSe.getModuleName());
	}

	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
		return new RetornoRPSTaskDirecta(tipoAmbiente, scan);
	}

	public WSConsultaDocumento getWsConsultaDocumento(final String url, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeDirecta(url, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		return new WsRecepcaoLoteNFSeDirecta(url, emitente);
	}

}
