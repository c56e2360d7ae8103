/*
 * Supplies the municipal-specific parts of the generic NFSe web-service flow. Status checks and
 * batch reception are both built on the EnviarNota operation. Batches are assembled by
 * MontarLoteNFSeArissSincMonitor, and replies are parsed by RetornoEnvioLoteArissProcessor.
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

public final class NFSeArissWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String urlService, Emitente emitente) {
		return new WsStatusServicoNFSe(urlService, emitente, "EnviarNota");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeArissSincMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String urlService, Emitente emitente) {
		// EnNFSeDocumentType.ALL admits every document type; the last argument is the NFSe module
		// name.
		return new WSRecepcaoLote(urlService, emitente, EnNFSeDocumentType.ALL, "EnviarNota ARISS", "EnviarNota", Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteArissProcessor();
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		// There is no synchronization step for this service, so callers get null.
		return null;
	}

}
