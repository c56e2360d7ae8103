/*
 * Supplies the NFS-e framework with the components for GovDigital's synchronous RPS batch flow. It
 * provides the GovDigital batch-assembly and return tasks, the synchronous reception web service
 * and return processor, and the ABRASF 2.01 document query.
 */
package com.evbenix.nfse.govdigital.webservices;

import com.evbenix.nfse.govdigital.monitor.MontarLoteNFSeGovDigitalSincMonitor;
import com.evbenix.nfse.govdigital.monitor.RetornoRPSGovDigitalTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSeAbrasf201;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeGovDigitalWsFactorySinc extends NFSeWsFactory {

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeGovDigitalSincMonitor();
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        // The raw cast adapts the synchronous processor to the generic
        // `RetornoEnvioLoteProcessor<NFSe>` return type.
        return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Returns null, so this variant provides no batch-status query client, and callers must
        // handle a null result.
        return null;
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        // Reception goes through the synchronous client, which answers the batch in the same call.
        return new WsRecepcaoLoteNFSeGovDigitalSincrono(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        return new RetornoRPSGovDigitalTask(tipoAmbiente, scan);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeAbrasf201(url, emitente);
    }

}
