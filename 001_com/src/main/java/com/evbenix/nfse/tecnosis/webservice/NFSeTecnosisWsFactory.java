/*
 * Wires this provider's lot flow into the ABRASF 2.02 web-service factory. Each getter returns a
 * new object. These are a lot-building monitor task; clients for lot submission, lot query,
 * document query and cancellation, each built from the given URL and emitter; and processors that
 * read lot-submission and cancellation replies. Anything not overridden here, such as the return
 * task, comes from the inherited factory.
 */
package com.evbenix.nfse.tecnosis.webservice;

import com.evbenix.nfse.abrasf202.webservice.NFSeAbrasf202WsFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tecnosis.monitor.NFSeTecnosisMontarLoteMonitor;
import com.evbenix.nfse.tecnosis.webservice.cancelamento.NFSeTecnosisRetornoCancelamentoProcessor;
import com.evbenix.nfse.tecnosis.webservice.cancelamento.NFSeTecnosisWSCancelamento;
import com.evbenix.nfse.tecnosis.webservice.consultadocumento.NFSeTecnosisWsConsultaDocumento;
import com.evbenix.nfse.tecnosis.webservice.recepcao.NFSeTecnosisRetornoEnvioLoteProcessor;
import com.evbenix.nfse.tecnosis.webservice.recepcao.NFSeTecnosisWsConsultaLote;
import com.evbenix.nfse.tecnosis.webservice.recepcao.NFSeTecnosisWsRecepcaoLote;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeTecnosisWsFactory extends NFSeAbrasf202WsFactory {
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new NFSeTecnosisMontarLoteMonitor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new NFSeTecnosisWsConsultaLote(url, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new NFSeTecnosisWsRecepcaoLote(url, emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new NFSeTecnosisWsConsultaDocumento(url, emitente);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		return new NFSeTecnosisWSCancelamento(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new NFSeTecnosisRetornoEnvioLoteProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new NFSeTecnosisRetornoCancelamentoProcessor();
	}
}
