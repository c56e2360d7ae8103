/*
 * Hands the generic NFS-e flow its EL-specific pieces: status checks, lote assembly, lote
 * reception, document and lote queries, reception results, the return task and cancellation
 * returns. Each factory method returns a new instance on every call and caches nothing. The URL
 * and emitente given to a factory method are passed straight to the object it builds.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.nfse.el.monitor.MontarLoteNFSeElMonitor;
import com.evbenix.nfse.el.webservice.status.WSStatusServicoNFSeEl;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import org.w3c.dom.Element;

public final class NFSeElWsFactory extends NFSeWsFactory
{

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
    {
        return new WSStatusServicoNFSeEl(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask()
    {
        return new MontarLoteNFSeElMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
    {
        return new WsRecepcaoLoteNFSeEl(url, emitente);
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
    {
        return new WsConsultaDocumentoNFSeEl(url, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
    {
        // Lote queries are built with the operation name ConsultarLoteRpsEnvio, which is fixed
        // here rather than taken from the caller.
        return new WsConsultaLoteRPsEl(url, emitente, "ConsultarLoteRpsEnvio");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
    {
        return new WSRetRecepcaoNFSeEl(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
    {
        return new RetornoRPSElTask(tipoAmbiente, scan);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
    {
        // Reuses the generic RPS lote-return processor and changes only where the receipt number
        // is read: the text found by the numeroProtocolo path in the reply's document element.
        return new RetornoEnvioLoteRPsProcessor()
        {
            @Override
            protected String getNumeroRecibo(Element documentElement)
            {
                return xpath(documentElement, "numeroProtocolo");
            }
        };
    }

    @Override
    public RetornoCancelamentoProcessor getRetornoCancelamentoProcessor(){
        return new RetornoCancelamentoNFSeELProcessor();
    }

}
