/*
 * Supplies the ISSnet implementation of each step of the generic NFSe workflow: status check, lot
 * assembly, lot reception, lot and reception queries, document queries and the return task. Each
 * getter builds a new instance on every call and passes the given URN or address and emitente
 * straight to its constructor.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.issnet.monitor.MontarLoteNFSeISSnetMonitor;
import com.evbenix.nfse.issnet.webservice.status.WSStatusServicoNFSeISSnet;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Fabrica de web services do ISSnet.
 */
public final class NFSeISSnetWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String urn,
            Emitente emitente) {
        // A new status-service client for each request, tied to this emitente.
        return new WSStatusServicoNFSeISSnet(urn, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        // Takes no URN or emitente, unlike the web-service getters.
        return new MontarLoteNFSeISSnetMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String urn, Emitente emitente) {
        return new WsRecepcaoLoteNFSeISSnet(urn, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String urn,
            Emitente emitente) {
        return new WsConsultaDocumentoNFSeISSnet(urn, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String urn, Emitente emitente) {
        // Only the lot query receives its operation name here; the ISSnet operation is
        // "ConsultarLoteRps".
        return new WsConsultaLoteRPsISSnet(urn, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String urn, Emitente emitente) {
        return new WSRetRecepcaoNFSeISSnet(urn, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer timeout,
            boolean consultaFinal) {
        // The timeout and the final-query flag go unchanged to the generic RPS return task.
        return new RetornoRPsISSnetTask(timeout, consultaFinal);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String endereco, Emitente emitente) {
        // The incoming-document variant takes an address instead of a URN but otherwise mirrors
        // getWsConsultaDocumento.
        return new WsConsultaDocumentoNFSeISSnetEntrada(endereco, emitente);
    }
}
