/*
 * Supplies the components used to process NFSe through this municipal service. Most are generic
 * NFSe classes configured with operation names, while the batch-building monitor, the return task
 * and the document query have their own classes here.
 */
package com.evbenix.nfse.coplan.webservice;

import com.evbenix.nfse.coplan.monitor.MontarLoteNFSeCoplanMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeCoplanWsFactory extends NFSeWsFactory {
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url,Emitente emitente) {
		// Service status is checked with the ConsultarNfsePorRps operation.
		return (WSStatusServico) new WsStatusServicoNFSe(url,emitente ,"ConsultarNfsePorRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeCoplanMonitor();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPsProcessor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// The batch is sent with the RecepcionarLoteRps operation, accepting every NFSe document
		// type, under the NFSe module name.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Enviar Lote RPS Coplan", "RecepcionarLoteRps",Produto.NFSe.getModuleName());
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRpsTaskCoplan(tipoAmbiente,scan);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeCoplan(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		// Batch results are queried with the ConsultarLoteRps operation.
		return new WSRetRecepcaoNFSe(url, emitente,"ConsultarLoteRps");
	}
}
