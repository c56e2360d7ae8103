/*
 * Binds each web-service role of this NFS-e module to its own implementation. The status, batch
 * reception, batch query, document query, result reception and cancellation clients are created on
 * each call from the URL and emitter. The batch-assembly and return tasks are created without
 * them.
 */
package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.na.monitor.RetornoRPSNATask;
import com.evbenix.nfse.na.retorno.WsConsultaLoteRPsNA;
import com.evbenix.nfse.na.webservice.status.WSStatusServicoNFSeNA;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeNAWsFactory extends NFSeWsFactory {

    public WSStatusServico<NFSe> getWsStatusServico(final String url, final Emitente emitente) {
        return new WSStatusServicoNFSeNA(url, emitente);
    }
    
    @Override
    public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
    	// Batches are sent through RecepcionarLoteRps, as configured in WsRecepcaoLoteNFSeNA.
    	return new WsRecepcaoLoteNFSeNA(url, emitente);
    }
    
    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPsNA(url, emitente);
    }
    
    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
    	// Each call gets a new monitor instance.
    	return new MontarLoteNFSeNAMonitor();
    }
    
    @Override
    public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
        // Looks up a document by its RPS, using the SOAP action of WsConsultaDocumentoNFSeNA.
        return new WsConsultaDocumentoNFSeNA(url, emitente);
    }
    
    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        // Polls batch results through ConsultarLoteRps.
        return new WSRetRecepcaoNFSeNA(url, emitente);
    }
    
    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
    	// tipoAmbiente and scan are passed to the return task unchanged.
    	return new RetornoRPSNATask(tipoAmbiente, scan);
    }
    
    @Override
    public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
    	// Cancellation uses the CancelarNfse operation set in WSCancelamentoNA.
    	return new WSCancelamentoNA(url, emitente);
    }
}
