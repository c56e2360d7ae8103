/*
 * Wires the BH-specific implementations into the generic NFSe web service factory. Batch
 * reception, document query and return monitoring use BH classes. Batch result retrieval and batch
 * assembly use the generic NFSe classes, and no service is provided for the entry-document query.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeBHWsFactory extends NFSeWsFactory {

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String urlWebService, Emitente emitente) {
		return new WsRecepcaoLoteNFSeBH(urlWebService, emitente);
	}
	
	@Override
	public WSRetRecepcao getWsRetRecepcao(String urlWebService, Emitente emitente) {
		return new WSRetRecepcaoNFSe(urlWebService, emitente);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// The generic monitor is cast through the raw type to fit the NFSe-typed return, hence the
		// unchecked suppression.
		return (MontarLoteTask) new MontarLoteNFSeMonitor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String urlWebService, Emitente emitente) {
		// Callers get null here, so they must handle the absence of an entry-document query
		// service for this pattern.
		return null;
	}
	
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// Both arguments are passed unchanged to the BH return task, which decides when a batch
		// counts as processed.
		return new RetornoRPSBHTask(tipoAmbiente, scan);
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String urlWebService, 
			Emitente emitente) {
		return new WsConsultaDocumentoNFSeBH(urlWebService, emitente);
	}
}
