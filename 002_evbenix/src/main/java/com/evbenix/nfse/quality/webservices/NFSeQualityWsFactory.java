/*
 * Supplies the provider-specific pieces of the NFSe web-service flow: status check, batch
 * assembly, batch sending, send-return processing and the return task, each created as a new
 * instance on every call.
 */
package com.evbenix.nfse.quality.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.quality.monitor.MontarLoteNFSeQualityMonitor;
import com.evbenix.nfse.quality.webservices.status.WSStatusServicoNFSeQuality;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeQualityWsFactory extends NFSeWsFactory {
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeQuality(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeQualityMonitor<NFSe>(); 
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// Batch sending reuses the generic WSRecepcaoLote with the RPS-sending document type, a
		// label and the registraRps operation, the same name as the wrapper element that the call
		// factory builds.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ENVIO_RPS, "Enviar Lote padr\u00e3o Semfaz", "registraRps", Produto.NFSe.getModuleName());
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsQualityProcessor();
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPSTaskQuality(tipoAmbiente, scan);
	}
}
