/*
 * Supplies the NotaControl implementation for each step of the NFSe lot cycle by overriding
 * NFSeWsFactory. The steps are service status, lot assembly, lot reception and its response
 * processing, receipt query, return task, lot query and document query. Each method builds a new
 * object from its arguments and the factory keeps no state.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notacontrol.monitor.MontarLoteNFSeNotaControlMonitor;
import com.evbenix.nfse.notacontrol.webservices.status.WSStatusServicoNFSeNotaControl;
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

public final class NFSeNotaControlWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String endereco, Emitente emitente){
		return new WSStatusServicoNFSeNotaControl(endereco, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeNotaControlMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String endereco, Emitente emitente) {
		return new WsRecepcaoLoteNFSeNotaControl(endereco, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorNotaControl();
	}

	
	@Override
	public WSRetRecepcao getWsRetRecepcao(String endereco, Emitente emitente) {
		return new WSRetRecepcaoNFSeNotaControl(endereco, emitente);		
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer idLote, boolean simulacao) {
		// idLote and simulacao are passed straight through to the task.
		return new RetornoRPSTaskNotaControl(idLote, simulacao);
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String endereco, Emitente emitente) {
		// The lot query gets the literal "NfdSaida", the same name that selects the recibo-based
		// request body in NFSeNotaControlCallFactory.call.
		return new WsConsultaLoteRPsNotaControl(endereco, emitente, "NfdSaida");
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeNotaControl(url, emitente);
	}
	
	/**
	 * This is not an override, so only callers that hold this concrete factory type can reach the
	 * entrada document query.
	 */
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeNotaControlEntrada(url, emitente);
	}
	
}
