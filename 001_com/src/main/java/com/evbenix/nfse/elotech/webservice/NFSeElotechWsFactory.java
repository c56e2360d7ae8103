/*
 * Maps each step of the shared NFSe flow to this provider's implementation: lot assembly, lot
 * sending and its response processing, lot status queries, RPS-based document queries, the return
 * task and cancellation processing. Each method creates a new object on every call and passes
 * along the url and Emitente where it receives them.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.nfse.elotech.monitor.MontarLoteNFSeElotechMonitor;
import com.evbenix.nfse.elotech.monitor.RetornoCancelamentoNFSeElotechProcessor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.ServiceNameType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class NFSeElotechWsFactory extends NFSeWsFactory {

	@Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeElotechMonitor();
	}

	@Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeElotech(url, emitente);
    }

	@Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// This provider has no entry-document query, so callers get null and must handle it.
		return null;
	}

	@Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteElotechProcessor();
    }

	@Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeElotech(url, emitente);
    }

	@Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPSTaskElotech(tipoAmbiente, scan);
	}

	@Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The lot query and WSRetRecepcaoNFSeElotech both use the CONSULTA_LOTE_RPS service name;
        // document queries use CONSULTA_NFSE_POR_RPS.
        return new WsConsultaLoteRPsElotech(url, emitente, ServiceNameType.CONSULTA_LOTE_RPS.getName());
    }

	@Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeElotech(url, emitente, ServiceNameType.CONSULTA_NFSE_POR_RPS.getName());
    }

	@Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeElotechProcessor();
	}
}
