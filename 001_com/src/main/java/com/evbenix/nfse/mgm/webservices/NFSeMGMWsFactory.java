/*
 * Wires the MGM implementations into the generic NFSe web-service factory. Each overridden getter
 * returns a new object for status, batch assembly, batch reception, cancellation, consultation or
 * their return processors. Reception and cancellation reuse the generic WSRecepcaoLote and
 * WSCancelamento classes and differ only in their constructor arguments.
 */
package com.evbenix.nfse.mgm.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.mgm.monitor.MontarLoteNFSeMGMMonitor;
import com.evbenix.nfse.mgm.webservices.status.WSStatusServicoNFSeMGM;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Factory para criação dos Web Services
 * 
 */

public class NFSeMGMWsFactory extends NFSeWsFactory {
    /**
     * Override
     * @param url
     * @return
     */
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeMGM(url, emitente);
    }
    
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeMGMMonitor();
    }
    
    /**
     * Override
     * @param url
     * @return
     */
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        // Covers every document type (EnNFSeDocumentType.ALL) through operation "EnvNfe", using
        // the NFSe product module name.
        return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar NFSe FGMaiss", "EnvNfe", Produto.NFSe.getModuleName());
    }
    
    /**
     * Override
     * @return
     */
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
    	return new RetornoEnvioLoteMGMProcessor();
    }
    
    /**
     * Override - Cancelamento
     * @param url
     * @return
     */
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
        // An anonymous subclass with no overrides, so it behaves as WSCancelamento for
        // cancellation documents sent through operation "CancelaNfe".
        return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe FGMaiss", "CancelaNfe", Produto.NFSe.getModuleName()){
    		
    	};
    }
    
    /**
     * Override - Cancelamento
     * @return
     */
    public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
    	return new RetornoCancelamentoNFSeMGMProcessor();
    }
    
    /**
     * Override
     * @param url
     * @param emitente
     * @return
     */
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        // The MGM return processors call getWsConsultaDocumento through AbstractWsFactory and read
        // keys such as statusDocumento, numeroNFSe and xmlRetorno from the map that sendData
        // returns.
        return new WsConsultaDocumentoNFSeMGM (url, emitente);
    }
    
}
