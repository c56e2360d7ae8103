/*
 * Picks the ISS Intel versions of the web-service pieces for the NFSe flow: batch reception and
 * cancellation clients bound to a URL and issuer, plus processors for reception and cancellation
 * replies and the RPS return task. Each call builds a new object, and anything not overridden here
 * comes from NFSeWsFactory.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.issintel.monitor.RetornoCancelamentoNFSeIssIntelProcessor;
import com.evbenix.nfse.issintel.webservice.cancelamento.WsCancelamentoISSIntel;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeIssIntelWsFactory extends NFSeWsFactory {

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		return new WsCancelamentoISSIntel(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteIssIntelProcessor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeIssIntel(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPsIssIntelTask(tipoAmbiente, scan);
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeIssIntelProcessor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return null;
	}
}
