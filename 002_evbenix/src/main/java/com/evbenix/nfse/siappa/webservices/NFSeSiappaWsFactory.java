/*
 * Supplies the Siappa implementations to the NFS-e web service factory. Every getter builds a new
 * instance per call. The url and emitter go to the status, lot reception, cancellation and
 * document query clients, and the environment type and scan flag go to the return task.
 */
package com.evbenix.nfse.siappa.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siappa.monitor.MontarLoteNFSeSiappaMonitor;
import com.evbenix.nfse.siappa.webservices.status.WSStatusServicoNFSeSiappa;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeSiappaWsFactory extends NFSeWsFactory
{
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
    {
        return new WSStatusServicoNFSeSiappa(url, emitente);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask()
    {
        return new MontarLoteNFSeSiappaMonitor();
    }

    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
    {
        return new WsRecepcaoLoteNFSeSiappa(url, emitente);
    }

    /**
     * Lot-reception replies go to RetornoEnvioLoteRPSProcessor. It fetches its return task from
     * AbstractWsFactory using the emitter's parameters, not through this factory's getRetornoTask
     * directly.
     */
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
    {
        return new RetornoEnvioLoteRPSProcessor();
    }

    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
    {
        return new RetornoRPSTaskSiappa(tipoAmbiente, scan);
    }

    public WSCancelamento getWsCancelamento(String url, Emitente emitente)
    {
        return new WsCancelamentoNFSeSiappa(url, emitente);
    }

    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor()
    {
        return new RetornoCancelamentoNFSeProcessorSiappa();
    }

    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
    {
        return new WsConsultaDocumentoNFSeSiappa(url, emitente);
    }
}
