/*
 * Supplies the DBSeller implementations of each NFS-e web service client, monitor task and reply
 * processor that NFSeWsFactory asks for. Each method builds a new object on every call, passing on
 * the url and emitente and fixing the operation names these services use, so no instance is shared
 * between callers.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.dbseller.monitor.MontarLoteNFSeDbSellerMonitor;
import com.evbenix.nfse.dbseller.webservice.retorno.RetornoRPSDbSellerTask;
import com.evbenix.nfse.dbseller.webservice.status.WsStatusServicoNFSeDbSeller;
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
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Implementação da factory para serviços WebService da NFSe da DBSeller
 *
 */
public final class NFSeDbSellerWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, com.evbenix.sped.model.Emitente emitente) {
		return new WsStatusServicoNFSeDbSeller(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeDbSellerMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteDbSeller(url, emitente);
	}

	/**
	 * Lot queries use the ConsultarLoteRps operation, while the lot-situation query below relies
	 * on WSRetRecepcaoDBSeller's default, ConsultarSituacaoLoteRps.
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPSDbSeller(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoDBSeller(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
		return new RetornoRPSDbSellerTask(tipoAmbiente, scan);
	}

	/**
	 * Cancellation goes to service NfseWSService, operation CancelarNfse, with the
	 * CANCELAMENTO_NFE document type, whose schemas the cancel call checks only when assertions
	 * are enabled.
	 */
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		return new WsCancelamentoNFSeDbSeller(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService",
				"CancelarNfse", Produto.NFSe.getModuleName());
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
	    return new WsConsultaDocumentoNFSeDbSeller(url, emitente);
	}

	/**
	 * Incoming-document queries use a subclass that takes its emitente from
	 * ParametroEmitenteEntrada and reads the root text of the reply directly.
	 */
	@Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeDbSellerEntrada(url, emitente);
    }

	/**
	 * This processor decides the lot status from the DBSeller reception reply alone.
	 */
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteDbSellerProcessor();
	}
}
