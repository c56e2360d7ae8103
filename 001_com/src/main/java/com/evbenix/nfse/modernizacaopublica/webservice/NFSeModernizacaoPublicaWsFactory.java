/*
 * Returns this module's web-service clients, batch task, reply processor and return task, creating
 * a new object on every call. Lot queries go through ConsultarLoteRps as well, and batch reception
 * through RecepcionarLoteRps.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeModernizacaoPublicaWsFactory extends NFSeWsFactory {
	
	// service status is checked through the ConsultarLoteRps operation
	public WSStatusServico<NFSe> getWsStatusServico(String url,
			Emitente emitente) {
		// Cast through the raw WSStatusServico type to fit the generic return type.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "ConsultarLoteRps");
	}
	
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return new WsConsultaLoteRPsModernizacaoPublica(url, emitente, "ConsultarLoteRps");
	}
	
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeModernizacaoPublicaMonitor();
	}
	
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// Reception accepts every document type through EnNFSeDocumentType.ALL and is tagged with
		// the NFSe product's module name.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL,
				"Recepcionar Lote Rps Modernizacao Publica", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}
	
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeModernizacaoPublica(url, emitente);
	}
	
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsModernizacaoPublicaProcessor();
	}
	
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan are passed through unchanged.
		return new RetornoRPSTaskModernizacaoPublica(tipoAmbiente, scan);
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNfseModernizacaoPublica(url, emitente);
	}
}
