/*
 * Supplies the ISSnet-specific objects that the generic NFS-e flow asks for: status, lot assembly,
 * lot reception, document queries, lot queries, reception results, the return task and the
 * print-URL query. Each method builds a new instance on every call and passes through the URL and
 * emitente it receives. No state is kept between calls.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.issnet.monitor.MontarLoteNFSeISSnetMonitor;
import com.evbenix.nfse.issnet.webservice.status.WSStatusServicoNFSeISSnet;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.consultaurlvisualizacao.WsConsultaUrlVisualizacaoNfse;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeISSnetWsFactory extends NFSeWsFactory {
	
	public WSStatusServico<NFSe> getWsStatusServico(final String url,final Emitente emitente){
		return new WSStatusServicoNFSeISSnet(url, emitente);
	}
	
	public MontarLoteTask<NFSe> getMontarLoteTask()
	{
		return new MontarLoteNFSeISSnetMonitor();
	}
	
	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente){
		return new WsRecepcaoLoteNFSeISSnet(url,emitente);
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(final String url, final Emitente emitente){
		return new WsConsultaDocumentoNFSeISSnet(url,emitente);
	}
	
	public WsConsultaLote getWsConsultaLote(final String url, final Emitente emitente){
		// The lot query is bound to the operation name "ConsultarLoteRps".
		return new WsConsultaLoteRPsISSnet(url, emitente, "ConsultarLoteRps");
	}
	
	public WSRetRecepcao getWsRetRecepcao(final String url,final Emitente emitente){
		return new WSRetRecepcaoNFSeISSnet(url, emitente);
	}
	
	/**
	 * The return task gets only the environment type and the scan flag; it has no URL or emitente.
	 */
	public RetornoTask<NFSe> getRetornoTask(final Integer tipoAmbiente, final boolean scan){
		return new RetornoRPsISSnetTask(tipoAmbiente, scan);
	}
	
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url, final Emitente emitente) {
		return new WsConsultaDocumentoNFSeISSnetEntrada(url, emitente);
	}

	public WsConsultaUrlVisualizacaoNfse getWsConsultaUrlVisualizacaoNfseSerie(final String url, final Emitente emitente) {
		// This constructor takes the emitente first and the URL second, the reverse of the other
		// factories here.
		return new WsConsultaUrlVisualizacaoNfseISSnet(emitente, url);
	}
	
	

}
