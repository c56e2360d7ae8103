/*
 * Selects the Abaco implementation of each NFS-e web service step and task. Status, batch
 * assembly, reception, reception return and the return task get new Abaco-specific objects on each
 * call. Batch lookup and cancellation defer to the base factory, and document lookup uses the
 * generic NFS-e client.
 */
package com.evbenix.nfse.abaco.webservice;

import com.evbenix.nfse.abaco.monitor.MontarLoteNFSeAbacoMonitor;
import com.evbenix.nfse.abaco.webservice.status.WSStatusServicoNFSeAbaco;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeAbacoWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String endPoint, final Emitente emi) {
		return new WSStatusServicoNFSeAbaco(endPoint, emi);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// Returns a new monitor on each call, the class that builds, signs and validates Abaco
		// batches.
		return new MontarLoteNFSeAbacoMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String endPoint, final Emitente emi) {
		return new WsRecepcaoLoteNFSeAbaco(endPoint, emi);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String endPoint, final Emitente emi) {
		return new WSRetRecepcaoNFSeAbaco(endPoint, emi);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(final String endPoint, final Emitente emi) {
		return super.getWsConsultaLote(endPoint, emi);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(final String endPoint, final Emitente emi) {
		// Document lookup reuses the generic NFS-e client, given the name WsConsultaDocumentoAbaco
		// and null as its last argument.
		return new WsConsultaDocumentoNFSe(endPoint, emi, "WsConsultaDocumentoAbaco",null);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer idLote, final boolean precisaValidar) {
		// The batch id and the validation flag are passed unchanged to the Abaco return task.
		return new RetornoRPSTaskAbaco(idLote, precisaValidar);
	}

	@Override
	public WSCancelamento getWsCancelamento(final String endPoint, final Emitente emi) {
		return super.getWsCancelamento(endPoint, emi);
	}
	
	
}
