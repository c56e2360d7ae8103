/*
 * Supplies the Simpliss implementation for each web service role the generic NFSe flow asks for:
 * status, batch assembly, batch reception, document queries, batch query, reception return,
 * submission response processing and return task. Every method builds a new instance on each call
 * and passes the URL and emitter through unchanged.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.simpliss.monitor.MontarLoteNFSeSimplissMonitor;
import com.evbenix.nfse.simpliss.webservice.status.WSStatusServicoNFSeSimpliss;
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

public final class NFSeSimplissWsFactory extends NFSeWsFactory {

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeSimpliss(url,emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSimplissMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSimpliss(url,emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSimpliss(url,emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // The batch query is bound to the operation name ConsultarLoteRps.
        return new WsConsultaLoteRPsSimpliss(url,emitente,"ConsultarLoteRps"); 
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSimpliss(url,emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteProcessorSimpliss();
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The environment type and scan flag are passed straight to the return task.
		return new RetornoRPSTaskSimpliss(tipoAmbiente, scan);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// Incoming document queries use an implementation separate from the one for outgoing
		// documents.
		return new WsConsultaDocumentoNFSeSimplissEntrada(url,emitente);
	}
}
