/*
 * Connects the ARISS parts to the generic NFSe web-service flow. Status checks and batch reception
 * both use the EnviarNota operation. Batches are assembled by the ARISS synchronous monitor, and
 * replies are handled by RetornoEnvioLoteArissProcessor.
 */
package com.evbenix.nfse.ariss.webservices;

import com.evbenix.nfse.ariss.monitor.MontarLoteNFSeArissSincMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Classe que encapsula as implementacoes necessarias para envio para o Web Service ARISS
 * 
 */
public final class NFSeArissWsFactory extends NFSeWsFactory {

    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String urlWS, Emitente emitente) {
        // The raw cast lets the untyped status service be returned as WSStatusServico<NFSe>.
        return (WSStatusServico) new WsStatusServicoNFSe(urlWS,emitente,"EnviarNota");
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask(){
        return new MontarLoteNFSeArissSincMonitor();
    }


    @Override
    /**
     * Cria um objeto de envio de Lote
     */
    public WSRecepcaoLote getWsRecepcaoLote(String urlWS, Emitente emitente){
        // Accepts every NFSe document type and sends it through the EnviarNota operation under the
        // NFSe module name.
        return new WSRecepcaoLote(urlWS,emitente, EnNFSeDocumentType.ALL, "EnviarNota ARISS", "EnviarNota", Produto.NFSe.getModuleName());
    }
    
    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor(){
        return new RetornoEnvioLoteArissProcessor();
    }
    
    @Override
    public SincronizarDocumento getSincronizador(){
        // No synchronizer is provided, so callers receive null.
        return null;
    }
}
