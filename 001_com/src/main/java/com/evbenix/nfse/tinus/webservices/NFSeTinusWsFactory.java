/*
 * Gives the NFS-e framework its Tinus-specific objects: status, lot reception, lot and document
 * queries, lot assembly, return polling and reception-reply parsing. Each method returns a new
 * instance built from the given URL and emitente, or from the given arguments. Lot reception
 * reuses the generic WSRecepcaoLote set up for the "RecepcionarLoteRps" operation, and the other
 * services use Tinus classes.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tinus.monitor.MontarLoteNFSeTinusMonitor;
import com.evbenix.nfse.tinus.webservices.status.WSStatusServicoNFSeTinus;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeTinusWsFactory extends NFSeWsFactory {
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeTinus(url, emitente);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeTinusMonitor();
    }

    /**
     * Passes "RecepcionarLoteRps" twice, along with all NFS-e document types and the NFS-e module
     * name, to the generic reception service.
     */
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WSRecepcaoLote(url, 
                emitente, EnNFSeDocumentType.ALL, 
                "RecepcionarLoteRps", 
                "RecepcionarLoteRps", 
                Produto.NFSe.getModuleName());
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeTinus(url, emitente);
    }
    
    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        return new WsConsultaDocumentoNFSeTinus(url, emitente);
    }
    
    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The lot query is bound to the "ConsultarLoteRps" operation.
        return new WsConsultaLoteRPsTinus(url, emitente, "ConsultarLoteRps");
    }

  @Override
  public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
    return new RetornoRpsTaskTinus(tipoAmbiente, scan);
  }
    
    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteRPSTinusProcessor();
    }
    
}
