/*
 * Supplies the FISS-LEX implementations of each webservice role to the shared NFSe machinery:
 * status check, lot assembly, lot reception, lot query, reception return, return task,
 * cancellation, document queries and cancellation-return processing. Every method builds a new
 * object on each call, and the operation names passed here are the SOAP operation identifiers
 * those objects send.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.fisslex.monitor.MontarLoteNFSeFissLexMonitor;
import com.evbenix.nfse.fisslex.webservice.status.WSStatusServicoNFSeFissLex;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeFissLexWsFactory extends NFSeWsFactory {
    
    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {

        return new WSStatusServicoNFSeFissLex(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {

        return new MontarLoteNFSeFissLexMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {

        return new WsRecepcaoLoteNFSeFissLex(url, emitente);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        
        // Lot queries use the WS_ConsultaLoteRps.Execute operation; the reception return sets its
        // own operation name inside WSRetRecepcaoNFSeFissLex.
        return new WsConsultaLoteRPsFissLex(url, emitente, "WS_ConsultaLoteRps.Execute");
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {

        return new WSRetRecepcaoNFSeFissLex(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer emitente, boolean isEntrada) {

        // The emitente code is passed unchanged as the task's empresa argument, and isEntrada as
        // its isSaida argument.
        return new RetornoRpsTaskFissLex(emitente, isEntrada);
    }

    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
          
        // Cancellation uses document type CANCELAMENTO_NFE, service NfseWSService, operation
        // WS_CancelarNfse.Execute and the NFSe product's module name.
        return new WsCancelamentoNFSeFissLex(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE,  
                                             "NfseWSService", "WS_CancelarNfse.Execute", Produto.NFSe.getModuleName());
    }   

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {

        return new WsConsultaDocumentoNFSeFissLex(url, emitente);
	}    
    
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {

        // Entrada queries use a separate class from the one returned by getWsConsultaDocumento.
        return new WsConsultaDocumentoNFSeFissLexEntrada(url, emitente);
	}	
	
	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		
		return new RetornoCancelamentoNFSeFissLexProcessor();
	}	
}
