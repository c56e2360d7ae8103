/*
 * Overrides NFSeWsFactory so that each service, monitor and task it provides is a new RPS-specific
 * object created on every call. Most methods pass the service name and emitter straight to the
 * constructor. The return task instead receives the environment type and scan flag. Cancellation
 * is built with fixed values as well.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.rps.monitor.MontarLoteNFSeRPSMonitor;
import com.evbenix.nfse.rps.webservices.status.WSStatusServicoNFSeRPS;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeRPSWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(final String servico, final Emitente emitente) {
        return new WSStatusServicoNFSeRPS(servico, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeRPSMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String servico, final Emitente emitente) {
        return new WsRecepcaoLoteNFSeRPS(servico, emitente);
    }
    
    @Override
    public WSCancelamento getWsCancelamento(final String servico, final Emitente emitente) {
        // Cancellation is fixed to the CANCELAMENTO_NFE document type, the description "Cancelar
        // NFSe RPS", the operation name "CancelarNfse" and the NFSe product's module name.
        return new WsCancelamentoNFSeRPS(servico, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe RPS", "CancelarNfse", Produto.NFSe.getModuleName());
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
        // The environment type and scan flag are passed through unchanged to the return task.
        return new RetornoRPSRPSTask(tipoAmbiente, scan);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(final String servico, final Emitente emitente) {
        return new WsConsultaLoteRPsRPS(servico, emitente);
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(final String servico, final Emitente emitente) {
        return new WSRetRecepcaoNFSeRPS(servico, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(final String servico, final Emitente emitente) {
        return new WsConsultaDocumentoNFSeRPS(servico, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String servico, final Emitente emitente) {
        // Incoming-document queries use a separate class from the regular document query at the
        // previous method.
        return new WsConsultaDocumentoNFSeRPSEntrada(servico, emitente);
    }
}
