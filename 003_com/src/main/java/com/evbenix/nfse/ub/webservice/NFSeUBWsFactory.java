/*
 * Supplies the UB-specific web service clients, monitor tasks and reply processors for NFSe
 * through the getters NFSeWsFactory declares. Every getter except the last builds a new object on
 * each call, and most pass the caller's uf and emitente straight through. Cancellation uses the
 * generic WSCancelamento configured with a service and an operation name. Lot status queries use
 * WsConsultaLoteRPs with the consultarNFSeRps operation. The entrance-document query has no
 * implementation here.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ub.monitor.MontarLoteNFSeUBTask;
import com.evbenix.nfse.ub.monitor.cancelamento.RetornoCancelamentoNFSeUBProcessor;
import com.evbenix.nfse.ub.webservice.envio.RetornoEnvioLoteRpsUbProcessor;
import com.evbenix.nfse.ub.webservice.retorno.RetornoRPSUBTask;
import com.evbenix.nfse.ub.webservice.retrecepcao.WsRetRecepcaoNFSeUB;
import com.evbenix.nfse.ub.webservice.status.WsStatusServicoNFSeUB;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeUBWsFactory extends NFSeWsFactory{

	@Override
	public WSCancelamento getWsCancelamento(String uf, Emitente emitente) {
		// The empty braces create an anonymous subclass that adds no behavior. It calls the
		// Cancelar operation of NfseWSService for cancellation documents of the NFSe module.
		return new WSCancelamento(uf, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, 
				"NfseWSService", "Cancelar", Produto.NFSe.getModuleName()) {
		};
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String uf, Emitente emitente) {
		return new WsRecepcaoLoteNFSeUB(uf, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String uf, Emitente emitente) {
		return new WsRetRecepcaoNFSeUB(uf, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeUBTask();
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String uf,
			Emitente emitente) {
		return new WsStatusServicoNFSeUB(uf, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer timeToWait,
			boolean starting) {
		return new RetornoRPSUBTask(timeToWait, starting);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRpsUbProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeUBProcessor();
	}

	@SuppressWarnings("deprecation")
	@Override
	public WsConsultaLote getWsConsultaLote(String uf, Emitente emitente) {
		// Queries lot status with the consultarNFSeRps operation. The suppression silences
		// deprecation warnings from this call.
		return new WsConsultaLoteRPs(uf, emitente, "consultarNFSeRps");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String uf, Emitente emitente) {
		// Returns null, so a caller must check for null before using the result.
		return null;
	}
}
