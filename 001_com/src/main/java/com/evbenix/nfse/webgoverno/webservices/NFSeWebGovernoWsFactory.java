/*
 * Wires the WebGoverno variants into the generic NFSe web-service flow. Each getter returns a new
 * object built with the given URL and issuer. Lot assembly, lot submission and its response
 * processing, lot query, document query, cancellation and lot-return query all map to
 * provider-specific classes. The service status check reuses the generic NFSeWsFactory status
 * class.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webgoverno.monitor.MontarLoteNFSeWebGovernoMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import org.apache.log4j.Logger;

public final class NFSeWebGovernoWsFactory extends NFSeWsFactory {

    private static Logger LOGGER = org.apache.log4j.Logger.getLogger(NFSeWebGovernoWsFactory.class);


    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        // The status check is done through the ConsultarLoteRps operation. The raw cast adapts the
        // generic status class to the NFSe-typed return.
        return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeWebGovernoMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeWebGoverno(url, emitente);
    }

    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        // Returns the processor that reads the lot-submission response and updates the lot and its
        // documents.
        return new RetornoEnvioLoteWebGovernoProcessor();
    }

    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Lot queries use the same ConsultarLoteRps operation name as the status check and the
        // return query.
        return new WsConsultaLoteRPsWebGoverno(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeWebGoverno(url, emitente);
    }

    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        return new WSCancelamentoWebGoverno(url, emitente);
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeWebGoverno(url, emitente);
    }

}
