/*
 * Supplies the MicroMap-specific batch builder, return task, return processor and web-service
 * clients to the generic NFS-e flow, creating a new instance on every call. The cancellation and
 * batch-query clients receive OperationName descriptions, which NFSeMicroMapCallFactory.call
 * resolves back to an operation index to choose the HTTP request.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.micromap.monitor.MontarLoteNFSeMicroMapMonitor;
import com.evbenix.nfse.micromap.monitor.RetornoRPSMicroMapTask;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.OperationName;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeMicroMapWsFactory extends NFSeWsFactory {
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeMicroMapMonitor();
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeMicroMap(url, emitente);
	}
	
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation passes document type CANCELAMENTO_NFE, service name NfseWSService, the
		// CANCELAR_NFSE description and the NFSe module name.
		return new WsCancelamentoNFSeMicroMap(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", OperationName.CANCELAR_NFSE.getDescricao(),
				Produto.NFSe.getModuleName());
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Batch-send replies are interpreted by RetornoEnvioLoteRPsMicroMapProcessor, which maps
		// the resposta code to a lote status.
		return new RetornoEnvioLoteRPsMicroMapProcessor(); 
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPsMicroMap(url, emitente, OperationName.CONSULTAR_LOTE_RPS.getDescricao());
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The return task is built from the given ambiente code and scan flag; the return
		// processor obtains it through AbstractWsFactory when a lote is processed successfully.
		return new RetornoRPSMicroMapTask(tipoAmbiente, scan);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeMicroMap(url, emitente);
	}
	
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WsRetRecepcaoNFSeMicroMap(url, emitente);
	}
	
}
