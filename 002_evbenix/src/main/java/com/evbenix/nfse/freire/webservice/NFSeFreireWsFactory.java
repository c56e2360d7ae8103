/*
 * Maps each step of the generic document workflow to its Freire implementation. Every getter
 * returns a new instance and passes url and emitente straight through, and the factory keeps no
 * state. The fixed names for this provider are set here: "ConsultarLoteRps" for the lot query, and
 * "NfseWSService" with "CancelarNfse" and the NFSe module name for cancellation.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.freire.monitor.MontarLoteNFSeFreireMonitor;
import com.evbenix.nfse.freire.webservice.status.WSStatusServicoNFSeFreire;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Factory dos WebServices NFSe Freire (modelo ABRASF).
 *
 */
public final class NFSeFreireWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeFreire(url, emitente);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask(){
        return new MontarLoteNFSeFreireMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeFreire(url, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The operation name passed here is the one the call factory lower-cases into the SOAP
        // operation QName.
        return new WsConsultaLoteRPsFreire(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeFreire(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        // The environment type and scan flag are handed to the task unchanged.
        return new RetornoRPSFreireTask(tipoAmbiente, scan);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // Cancellation uses the CANCELAMENTO_NFE document type, whose cabecalho and cancelamento
        // schemas WsCancelamentoNFSeFreire validates against when assertions are enabled.
        return new WsCancelamentoNFSeFreire(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeFreire(url, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
        // Queries for incoming documents use their own class, separate from the one for issued
        // documents.
        return new WsConsultaDocumentoNFSeFreireEntrada(url, emitente);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteRPsProcessorFreire();
    }
}
