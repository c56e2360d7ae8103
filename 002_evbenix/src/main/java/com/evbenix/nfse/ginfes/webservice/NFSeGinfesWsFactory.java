/*
 * Supplies the GINFES-specific objects that the generic NFS-e factory asks for: batch submission,
 * batch and situation queries, status, document queries, cancellation, lot assembly and return
 * processing. Most are dedicated GINFES classes, and each accessor returns a new instance, passing
 * its url and emitente straight through. Cancellation instead reuses the generic WSCancelamento,
 * configured only through its constructor arguments.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.ginfes.cancelamento.RetornoCancelamentoNFSeGinfesProcessor;
import com.evbenix.nfse.ginfes.monitor.MontarLoteGinfesTask;
import com.evbenix.nfse.ginfes.monitor.RetornoRpsGinfesTask;
import com.evbenix.nfse.ginfes.status.WsStatusServicoNFSeGinfes;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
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

public class NFSeGinfesWsFactory extends NFSeWsFactory {

    /**
     * Batch query uses the ConsultarLoteRpsV3 operation on ServiceGinfesImplService.
     */
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        return new WsConsultaLoteRPsGinfes(url, emitente, "ConsultarLoteRpsV3", "ServiceGinfesImplService");
    }

    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeGinfes(url, emitente);
    }

    /**
     * Situation query uses ConsultarSituacaoLoteRpsV3 on the same service; see
     * WSRetRecepcaoNFSeGinfes.
     */
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeGinfes(url, emitente, "ConsultarSituacaoLoteRpsV3", "ServiceGinfesImplService");
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteGinfesTask();
    }

    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WsStatusServicoNFSeGinfes(url, emitente);
    }

    /**
     * tipoAmbiente and scan are passed through unchanged.
     */
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        return new RetornoRpsGinfesTask(tipoAmbiente, scan);
    }

    /**
     * An empty anonymous subclass, so all behaviour comes from WSCancelamento; its operation name
     * CancelarNfse is the one for which NFSeGinfesCallFactory.call sends only the payload, without
     * a header.
     */
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "ServiceGinfesImplService",
                "CancelarNfse", Produto.NFSe.getModuleName()) {
        };
    }

    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoNFSeGinfesProcessor();
    }

    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeGinfes(url, emitente);
    }

    /**
     * Incoming documents use a separate class from the one used for issued documents.
     */
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
    	return new WsConsultaDocumentoNFSeGinfesEntrada(url, emitente);
    }

    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteRPsProcessorGinfes();
    }
}
