/*
 * Builds the Elotech NFSe service objects: a batch-assembly task and a batch-reception client
 * bound to a given URL and issuer.
 */
package com.evbenix.nfse.offline.elotech.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.elotech.monitor.MontarLoteNFSeElotechMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Factory para a instancia dos webServices referentes a implementação: 
 * NFSeElotech.
 */
public final class NFSeElotechWsFactory extends NFSeWsFactory {

	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// A fresh task is created on each call, typed to NFSe documents.
		return new MontarLoteNFSeElotechMonitor();
	}

	public WSRecepcaoLote getWsRecepcaoLote(final String url, final Emitente emitente) {
		// The URL and issuer go straight to the client constructor, which passes them to the base
		// reception service together with fixed operation settings.
		return new WsRecepcaoLoteNFSeElotech(url, emitente);
	}

	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String url, final Emitente emitente) {
		return null;
	}
}
