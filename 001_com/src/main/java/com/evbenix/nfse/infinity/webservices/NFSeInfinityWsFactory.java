/*
 * Supplies the web service clients and monitor tasks for this NFSe flavour by overriding the
 * NFSeWsFactory hooks. Every method builds a new object on each call and keeps no state. Some
 * hooks return classes from this package, while reception and cancellation reuse the generic
 * WSRecepcaoLote and WSCancelamento, changing only their constructor arguments: the document type,
 * a display name, the SOAP operation name and the NFSe module name.
 */
package com.evbenix.nfse.infinity.webservices;

import com.evbenix.nfse.infinity.monitor.MontarLoteNFSeInfinityMonitor;
import com.evbenix.nfse.infinity.webservices.status.WSStatusServicoNFSeInfinity;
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
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Almost same as {@link com.evbenix.nfse.webservice.NFSeWsFactory} just with NFSe Infinity implementations of webservice 
 * 
 *
 */
public final class NFSeInfinityWsFactory extends NFSeWsFactory
{

    /* (non-Javadoc)
     * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsStatusServico(java.lang.String, com.evbenix.sped.model.Emitente)
     */
    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
    {
        // The status client is the package's own WSStatusServicoNFSeInfinity class, built from the
        // url and emitente.
        return new WSStatusServicoNFSeInfinity(url, emitente);
    }

    /* (non-Javadoc)
     * @see com.evbenix.nfse.webservice.NFSeWsFactory#getMontarLoteTask()
     */
    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask()
    {
        return new MontarLoteNFSeInfinityMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
    {
        // Lot reception uses the generic class with document type ALL and the operation
        // "RecepcionarLoteRps"; that name is what the call layer wraps the body in.
        return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote Rps Infinity", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
    {
        return new WSRetRecepcaoNFSeInfinity(url, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
    {
        // The operation name "ConsultarLoteRps" is passed to the constructor, while the request
        // XML comes from WsConsultaLoteRPsInfinity.consultaLote.
        return new WsConsultaLoteRPsInfinity(url, emitente, "ConsultarLoteRps");
    }

    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
    {
        return new WsConsultaDocumentoNFSeInfinity(url, emitente);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente)
    {
        // The anonymous subclass has an empty body, so this cancellation client differs from the
        // generic one only in its document type CANCELAMENTO_NFE and its operation "CancelarNfsd".
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe Infinity", "CancelarNfsd", Produto.NFSe.getModuleName())
        {
        };
    }
    
    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
    {
        // tipoAmbiente and scan are passed on unchanged to the task's constructor.
        return new RetornoRPSTaskInfinity(tipoAmbiente, scan);
    }

}
