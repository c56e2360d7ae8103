/*
 * Fiorilli factory for synchronous sending. It swaps in the synchronous batch-assembly monitor and
 * the synchronous RPS-batch return processor, and sends batches through the remote gerarNfse
 * operation. Status checks and reception-result queries are inherited unchanged. getWsConsultaLote
 * returns null, so this factory hands out no batch-query client.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.nfse.fiorilli.monitor.MontarLoteNFSeFiorilliMonitorSinc;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeFiorilliWsFactorySinc extends NFSeFiorilliWsFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeFiorilliMonitorSinc();
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        // The raw cast lets the synchronous RPS processor be returned as
        // RetornoEnvioLoteProcessor<NFSe> without generic type checking.
        return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Gerar Nfse Fiorilli", "gerarNfse", Produto.NFSe.getModuleName());
    }

    /**
     * This override, and the document-query and cancellation overrides below, build the same
     * objects as NFSeFiorilliWsFactory.
     */
    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        return new RetornoRpsFiorilliTask(tipoAmbiente, scan);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        return null;
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeFiorilli(url, emitente);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Fiorilli", "cancelarNfse", Produto.NFSe.getModuleName()) {
        };
    }

}
