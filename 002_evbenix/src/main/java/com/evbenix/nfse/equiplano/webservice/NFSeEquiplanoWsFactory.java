/*
 * Supplies the Equiplano-specific objects for each step of the NFS-e flow. These cover the status
 * check, batch assembly, batch reception and its return, batch query, the return task, document
 * query, cancellation and the processing of cancellation responses. Each getter creates a new
 * instance on every call. The url and emitente arguments are passed unchanged to the service
 * constructors.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.equiplano.monitor.MontarLoteNFSeEquiplanoMonitor;
import com.evbenix.nfse.equiplano.webservice.status.WSStatusServicoNFSeEquiplano;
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

public final class NFSeEquiplanoWsFactory extends NFSeWsFactory {

    public NFSeEquiplanoWsFactory(){
        super();
    }

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeEquiplano(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeEquiplanoMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeEquiplano(url, emitente);
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeEquiplano(url, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The batch query is the only service here whose operation name is fixed in the factory,
        // as "esConsultarLoteRps".
        return new WsConsultaLoteRPsEquiplano(url, emitente, "esConsultarLoteRps");
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        // The environment type and the scan flag are forwarded as given. No url or emitter is
        // involved at this step.
        return new RetornoRpsTaskEquiplano(tipoAmbiente, scan);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteProcessorEquiplano();
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeEquiplano(url, emitente);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // Cancellation is configured with the cancellation document type, the operation names
        // "CancelarNfse" and "esCancelarNfse", and the NFSe module name. The "es" prefix matches
        // the naming of the batch query operation.
        return new WsCancelamentoNFSeEquiplano(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelarNfse", "esCancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
        return new RetornoCancelamentoEquiplanoProcessor();
    }
}
