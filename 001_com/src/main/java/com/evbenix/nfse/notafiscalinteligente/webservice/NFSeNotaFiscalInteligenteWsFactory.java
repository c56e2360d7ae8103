/*
 * Supplies this provider's NFS-e web-service clients and monitor tasks, each getter returning a
 * new instance. The clients are bound to the operation names the provider expects:
 * ConsultarNfsePorRps for the status check, RecepcionarLoteRps for sending a batch and
 * ConsultarLoteRps for fetching its return. getWsConsultaLote returns null instead of a client.
 */
package com.evbenix.nfse.notafiscalinteligente.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notafiscalinteligente.monitor.MontarLoteNFSeNotaFiscalInteligenteMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeNotaFiscalInteligenteWsFactory extends NFSeWsFactory
{
    public WSStatusServico<NFSe> getWsStatusServico(String urlWebService,
            Emitente emitente)
    {
        // The raw cast adapts the NFS-e status client to the generic WSStatusServico<NFSe> return
        // type.
        return (WSStatusServico) new WsStatusServicoNFSe(urlWebService,
                emitente,
                "ConsultarNfsePorRps");
    }

    public MontarLoteTask<NFSe> getMontarLoteTask()
    {
        return new MontarLoteNFSeNotaFiscalInteligenteMonitor();
    }

    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
    {
        return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPsProcessor();
    }

    public WSRecepcaoLote getWsRecepcaoLote(String urlWebService, Emitente emitente)
    {
        // The batch is sent with document type ALL under the NFS-e module name.
        return new WSRecepcaoLote(urlWebService,
                emitente,
                EnNFSeDocumentType.ALL,
                "Enviar Lote RPS Coplan",
                "RecepcionarLoteRps",
                Produto.NFSe.getModuleName());
    }

    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean exibeMessageBox)
    {
        // The returned task receives the environment type and the message-box flag unchanged.
        return new RetornoRpsTaskNotaFiscalInteligente(tipoAmbiente, exibeMessageBox);
    }

    public WsConsultaLote getWsConsultaLote(String urlWebService, Emitente emitente) {
        // Callers get null here rather than a batch-query client.
        return null;
    }
    
    public WSRetRecepcao getWsRetRecepcao(String urlWebService, Emitente emitente) {
        // The batch return is fetched with the ConsultarLoteRps action, whose body this provider
        // defines in WSRetRecepcaoNFSeNotaFiscalInteligente.
        return new WSRetRecepcaoNFSeNotaFiscalInteligente(urlWebService, emitente, "ConsultarLoteRps");
    }
}
