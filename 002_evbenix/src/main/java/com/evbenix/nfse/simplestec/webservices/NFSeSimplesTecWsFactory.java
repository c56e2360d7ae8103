/*
 * Wires the SimplesTec-specific pieces into the NFSe web-service flow: the status check, the
 * generic NFSe lot assembly, lot reception through the ImportarWebRPSXml operation, the
 * reception-result processor and the return task that reads the reply. Each method builds a new
 * object on every call, and nothing is shared between them.
 */
package com.evbenix.nfse.simplestec.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.simplestec.webservices.status.WSStatusServicoNFSeSimplesTec;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Implementação {@link NFSeWsFactory} especifíca
 * para envio de webservice para o padrão SimplesTec dos
 * documentos fiscais NFSe.<p>
 * 
 * Fornece implementação específica para comunicação tal como 
 * criação de lote.
 *
 */
public final class NFSeSimplesTecWsFactory extends NFSeWsFactory{
				
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {		
		
		
		return new WSStatusServicoNFSeSimplesTec(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		
		return new MontarLoteNFSeMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {

		// Reception uses the NFSe module name and the same operation name that the SimplesTec call
		// factory sends as its SOAP action.
		return new WSRecepcaoLote(url, emitente, null, 
				"Enviar Lote Rps", 
				"ImportarWebRPSXml", Produto.NFSe.getModuleName() 
				);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		
		return new RetornoEnvioLoteRPSProcessor();
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		
		// The environment code and scan flag are passed through unchanged to the SimplesTec return
		// task.
		return new RetornoRPSTaskSimplesTec(tipoAmbiente, scan);
	}

}
