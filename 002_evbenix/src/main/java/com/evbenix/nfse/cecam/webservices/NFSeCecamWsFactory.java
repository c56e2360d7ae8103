/*
 * Wires the Cecam implementations into the generic NFSe web-service factory. Each getter returns a
 * new Cecam-specific object for one step of the flow: status check, batch assembly, batch
 * submission, submission-return processing, return polling and batch query. The status check and
 * the batch query are both given the operation name ConsultarNotaFiscal.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.nfse.cecam.monitor.MontarLoteNFSeCecamMonitor;
import com.evbenix.nfse.cecam.webservices.status.WsStatusServicoNFSeCecam;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeCecamWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String uf, Emitente emitente) {
        // The status check reuses the ConsultarNotaFiscal operation instead of a dedicated status
        // operation.
        return new WsStatusServicoNFSeCecam(uf, emitente, "ConsultarNotaFiscal");
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeCecamMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String uf, Emitente emitente) {
        // Both string arguments are EnviarLoteNotaFiscal, together with all document types and the
        // NFSe module name.
        return new WSRecepcaoLoteCecam(uf, emitente, EnNFSeDocumentType.ALL, "EnviarLoteNotaFiscal", "EnviarLoteNotaFiscal", Produto.NFSe.getModuleName());
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteCecamProcessor();
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tpAmb, boolean scan) {
        // The environment code and scan flag are passed through unchanged to the Cecam return
        // task.
        return new RetornoRPSTaskCecam(tpAmb, scan);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String uf, Emitente emitente) {
        return new WsConsultaLoteRPSCecam(uf, emitente, "ConsultarNotaFiscal");
    }
}
