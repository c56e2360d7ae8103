/*
 * Supplies the CBA-specific web service objects for each NFS-e operation to the generic NFSe flow.
 * Each getter builds a new instance per call from the given URL and Emitente. Lot reception uses
 * the generic WSRecepcaoLote with CBA's service and operation names, and most other operations use
 * CBA subclasses.
 */
package com.evbenix.nfse.cba.webservice;

import com.evbenix.nfse.cba.monitor.MontarLoteNFSeCBAMonitor;
import com.evbenix.nfse.cba.webservice.cancelamento.WsCancelamentoNFSeCBA;
import com.evbenix.nfse.cba.webservice.consultadocumento.WsConsultaDocumentoNFSeCBA;
import com.evbenix.nfse.cba.webservice.consultalote.WsConsultaLoteNFSeCBA;
import com.evbenix.nfse.cba.webservice.retrecepcao.WsRetRecepcaoNFSeCBA;
import com.evbenix.nfse.cba.webservice.statusservico.WsStatusServicoNFSeCBA;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeCBAWsFactory extends NFSeWsFactory {

	/**
	 * The encoded service name, operation RecepcionarLoteRps and module "NFSe" must match the ones
	 * used by the other CBA classes for the same endpoint.
	 */
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WSRecepcaoLote(
				url,
				emitente,
				EnNFSeDocumentType.ALL,
				"WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1",
				"RecepcionarLoteRps",
				"NFSe"
			);		
	}

	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WsRetRecepcaoNFSeCBA(url, emitente);
	}

	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteNFSeCBA(url, emitente);
	}

	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		return new WsCancelamentoNFSeCBA(url, emitente);
	}

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WsStatusServicoNFSeCBA(url, emitente);
	}

	/**
	 * Returns the CBA monitor that assembles NFS-e lots, created fresh on each call.
	 */
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeCBAMonitor();
	}

	public WSConsultaDocumento getWsConsultaDocumento(String url,
			Emitente emitente) {
		return new WsConsultaDocumentoNFSeCBA(url, emitente);
	}

	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url,
			Emitente emitente) {
		// No service is built for entry-document queries here, so callers of this method receive
		// null.
		return null;
	}



}
