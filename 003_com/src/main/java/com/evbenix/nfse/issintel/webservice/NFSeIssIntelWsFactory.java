/*
 * Supplies the ISS Intel implementations that the NFSeWsFactory base asks for: the lot-reception
 * and cancellation clients, plus the processors and polling task that interpret their returns.
 * Every getter creates a new instance on each call, and the factory holds no state.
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
    public WSCancelamento getWsCancelamento(String caminhoCertificado, Emitente emitente) {
        return new WsCancelamentoISSIntel(caminhoCertificado, emitente);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteIssIntelProcessor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String caminhoCertificado,
            Emitente emitente) {
        return new WsRecepcaoLoteNFSeIssIntel(caminhoCertificado, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer intervalo,
            boolean includeJar) {
        // The interval is passed to the task as its timeout, and includeJar as its reprocessing
        // flag.
        return new RetornoRPsIssIntelTask(intervalo, includeJar);
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoNFSeIssIntelProcessor();
    }

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(
			String caminhoCertificado, Emitente emitente) {
		// Returns null: no document-entry query client exists for this provider, so callers must
		// handle null.
		return null;
	}
}
