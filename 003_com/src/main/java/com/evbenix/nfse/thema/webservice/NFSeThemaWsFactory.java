/*
 * Supplies the classes that carry out each stage of NFSe batch processing: service status, batch
 * assembly, submission, submission result, document and batch queries, retries and cancellation.
 * Each getter builds a new object on every call, so callers never share instances. The prefixo and
 * emitente arguments are passed straight to the web service classes, which receive them at
 * construction.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.thema.monitor.MontarLoteNFSeThemaMonitor;
import com.evbenix.nfse.thema.monitor.RetornoCancelamentoNFSeThemaProcessor;
import com.evbenix.nfse.thema.webservice.status.WSStatusServicoNFSeThema;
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

public final class NFSeThemaWsFactory extends NFSeWsFactory {
    public WSStatusServico<NFSe> getWsStatusServico(final String prefixo, final Emitente emitente) {
        return new WSStatusServicoNFSeThema(prefixo, emitente);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeThemaMonitor();
    }

    public WSRecepcaoLote getWsRecepcaoLote(final String prefixo, final Emitente emitente) {
        return new WsRecepcaoLoteNFSeThema(prefixo, emitente);
    }

    public WSRetRecepcao getWsRetRecepcao(final String prefixo, final Emitente emitente) {
        return new WSRetRecepcaoNFSeThema(prefixo, emitente);
    }

    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteProcessorThema();
    }

    public WSConsultaDocumento getWsConsultaDocumento(final String prefixo, final Emitente emitente) {
        return new WsConsultaDocumentoNFSeThema(prefixo, emitente);
    }

    /**
     * Incoming-document queries use a separate class from the outgoing query above.
     */
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String prefixo, final Emitente emitente) {
        return new WsConsultaDocumentoNFSeThemaEntrada(prefixo, emitente);
    }

    public WsConsultaLote getWsConsultaLote(final String prefixo, final Emitente emitente) {
        // The operation name is fixed here instead of being derived from the prefix.
        return new WsConsultaLoteRPsThema(prefixo, emitente, "ConsultarLoteRps");
    }

    /**
     * The retry count and the flag for an already sent batch go to the task unchanged.
     */
    public RetornoTask<NFSe> getRetornoTask(final Integer tentativas, final boolean loteEnviado) {
        return new RetornoRpsTaskThema(tentativas, loteEnviado);
    }

    @Override
    public WSCancelamento getWsCancelamento(final String prefixo, final Emitente emitente) {
        // Cancellation uses the CancelarNfse operation on the NfseWSService service, tagged with
        // the cancellation document type and the NFSe module name.
        return new WsCancelamentoNFSeThema(prefixo, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoNFSeThemaProcessor();
    }
}
