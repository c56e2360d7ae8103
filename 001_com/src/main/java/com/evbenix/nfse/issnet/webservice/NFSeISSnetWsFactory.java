/*
 * Supplies the ISSnet implementation for each web-service and monitoring role that NFSeWsFactory
 * exposes: status, lot assembly, lot reception, document and lot queries, reception return, return
 * task, incoming-document query, print-URL query and synchronizer. Every method builds a new
 * object on each call and keeps no state. Methods that take a URL and an Emitente pass both to the
 * constructor they call.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.issnet.monitor.MontarLoteNFSeISSnetMonitor;
import com.evbenix.nfse.issnet.webservice.status.WSStatusServicoNFSeISSnet;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeISSnetWsFactory extends NFSeWsFactory {
	
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente){
		return new WSStatusServicoNFSeISSnet(url, emitente);
	}
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeISSnetMonitor();
	}

	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeISSnet(url, emitente);
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente){
		return new WsConsultaDocumentoNFSeISSnet(url, emitente);
	}

	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente){
		// The lot query is always built with the fixed operation name "ConsultarLoteRps".
		return new WsConsultaLoteRPsISSnet(url, emitente, "ConsultarLoteRps");
	}

	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeISSnet(url, emitente);
	}

	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPsISSnetTask(tipoAmbiente, scan);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// Incoming documents use the Entrada subclass. It reuses getBody and extrairRetorno from
		// WsConsultaDocumentoNFSeISSnet but sends with the entry parameter's emitter.
		return new WsConsultaDocumentoNFSeISSnetEntrada(url, emitente);
	}

	public WsConsultaUrlVisualizacaoNfse getWsConsultaUrlVisualizacaoNfseSerie(String url, Emitente emitente) {
		// This constructor takes its arguments in the order emitente, url, which is the reverse of
		// the other builders here.
		return new WsConsultaUrlVisualizacaoNfseISSnet(emitente, url);
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSeISSnet();
	}
}
