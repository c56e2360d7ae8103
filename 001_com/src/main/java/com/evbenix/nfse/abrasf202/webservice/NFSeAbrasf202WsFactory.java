/*
 * Supplies the NFS-e components of this standard to the framework by returning, for each step, a
 * new instance of the matching class. Lot building, return tasks and return processors are created
 * without arguments or with the environment and scan flag. Web-service wrappers receive the
 * endpoint URL and emitente. Reception, lot query and cancellation also receive their document
 * type and service or operation names, which are fixed here.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.nfse.abrasf202.monitor.MontarLoteNFSeAbrasf202Monitor;
import com.evbenix.nfse.abrasf202.retorno.RetornoCancelamentoNFSeAbrasf202Processor;
import com.evbenix.nfse.abrasf202.retorno.RetornoEnvioLoteAbrasf202Processor;
import com.evbenix.nfse.abrasf202.retorno.RetornoRPSAbrasf202Task;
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
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Implementa as factorys para os componentes NFSEAbrasf202.
 *
 */
public class NFSeAbrasf202WsFactory extends NFSeWsFactory {

    public MontarLoteTask<NFSe> getMontarLoteTask() {
        return new MontarLoteNFSeAbrasf202Monitor();
    }
    
    @Override
    public WSRecepcaoLote getWsRecepcaoLote( final String url, final Emitente emitente ) {
    	// Service and operation are both "RecepcionarLoteRps", and the document type ALL is used.
    	return new WsRecepcaoLoteNFSeAbrasf202( url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName() );
    }

    public WSRetRecepcao getWsRetRecepcao( final String url, final Emitente emitente ){
    	return new WsRetRecepcaoNFSeAbrasf202( url, emitente );
    }
    
    public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {    	
    	return new RetornoEnvioLoteAbrasf202Processor();
    }

    public WsConsultaLote getWsConsultaLote(final String url, final Emitente emitente) {
		// The operation name "ConsultarLoteRps" is fixed here, not read from configuration.
		return new WsConsultaLoteNFSeAbrasf202(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan) {
		// A new task is built for each request with the given environment type and scan flag.
		return new RetornoRPSAbrasf202Task( tipoAmbiente, scan );
	}

	public WSConsultaDocumento getWsConsultaDocumento( String url, Emitente emitente ) {
		return new WsConsultaDocumentoNFSeAbrasf202( url, emitente );
	}

	@Override
	public WSCancelamento getWsCancelamento( String url, Emitente emitente ) {
		// Cancellation uses "CancelarNfse" as both service and operation name, with document type
		// CANCELAMENTO_NFE.
		return new WsCancelamentoAbrasf202( url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelarNfse", "CancelarNfse", Produto.NFSe.getModuleName() );
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeAbrasf202Processor();
	}
	
}
