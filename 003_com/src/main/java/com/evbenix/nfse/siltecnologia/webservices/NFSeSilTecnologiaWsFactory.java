/*
 * Builds the SilTecnologia-specific collaborators that the generic NFSe flow asks for: the status
 * check, batch assembly, batch reception and its response processor, the reception return, the RPS
 * return task, batch consultation and inbound and outbound document consultation. Each getter
 * returns a new instance on every call and passes on the URL and emitente it receives. The batch
 * query is always tied to the nfdSaida operation.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siltecnologia.monitor.MontarLoteNFSeSilTecnologiaMonitor;
import com.evbenix.nfse.siltecnologia.webservices.status.WSStatusServicoNFSeSilTecnologia;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Declared final, so these factory choices cannot be changed by subclassing.
 */
public final class NFSeSilTecnologiaWsFactory extends NFSeWsFactory {
    @Override
    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        return new WSStatusServicoNFSeSilTecnologia(url, emitente);
    }

    @Override
    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeSilTecnologiaMonitor();
    }

    @Override
    public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
        return new WsRecepcaoLoteNFSeSilTecnologia(url, emitente);
    }

    @Override
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
        return new RetornoEnvioLoteProcessorSilTecnologia();
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeSilTecnologia(url, emitente);
    }

    @Override
    public RetornoTask<NFSe> getRetornoTask(Integer intervaloEntreEnvios, boolean cancelamento) {
        return new RetornoRPSTaskSilTecnologia(intervaloEntreEnvios, cancelamento);
    }

    @Override
    public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The operation name is fixed here. Batch consultation therefore always queries issued
        // (nfdSaida) documents.
        return new WsConsultaLoteRPsSilTecnologia(url, emitente, "nfdSaida");
    }

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSilTecnologia(url, emitente);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente){
		return new WsConsultaDocumentoNFSeSilTecnologiaEntrada(url, emitente);
	}  

	
    
}
