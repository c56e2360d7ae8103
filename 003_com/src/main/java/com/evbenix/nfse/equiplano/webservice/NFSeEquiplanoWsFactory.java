/*
 * Supplies the Equiplano implementation of each NFSe web-service step the framework asks for.
 * These steps include service status, batch assembly, batch reception, the reception result query,
 * processing of the reception reply, document query and cancellation. Each call returns a new
 * object, and where the step is bound to a service it is built from the given address and
 * emitente.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.equiplano.monitor.MontarLoteNFSeEquiplanoMonitor;
import com.evbenix.nfse.equiplano.webservice.status.WSStatusServicoNFSeEquiplano;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeEquiplanoWsFactory extends NFSeWsFactory {
	
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String endereco, Emitente emitente) {
		return new WSStatusServicoNFSeEquiplano(endereco, emitente);
	}	

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeEquiplanoMonitor();
	}

	@Override 
	public WSRecepcaoLote getWsRecepcaoLote(String endereco, Emitente emitente) {
		return new WsRecepcaoLoteNFSeEquiplano(endereco, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String endereco, Emitente emitente) {
		return new WSRetRecepcaoNFSeEquiplano(endereco, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorEquiplano();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String endereco, Emitente emitente) {
		return new WsConsultaDocumentoNFSeEquiplano(endereco, emitente);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String endereco, Emitente emitente) {
		return null;
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String endereco, Emitente emitente) {
		// Cancellation has no dedicated Equiplano class. Instead, an anonymous WSCancelamento
		// subclass is configured with the CANCELAMENTO_NFE type, the names CancelarNfse and
		// esCancelarNfse, and the NFSe module name.
		return new WSCancelamento(endereco, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "CancelarNfse", "esCancelarNfse", Produto.NFSe.getModuleName()) {};
	};

}
