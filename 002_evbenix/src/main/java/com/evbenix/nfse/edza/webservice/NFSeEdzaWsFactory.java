/*
 * Overrides two products of the inherited factory: a new lot builder, and a new status client
 * bound to the given URL and emitente, both created on every call. Every other service client
 * comes from the base factory.
 */
package com.evbenix.nfse.edza.webservice;

import com.evbenix.nfse.edza.monitor.MontarLoteNFSeEdzaMonitor;
import com.evbenix.nfse.edza.webservice.status.WSStatusServicoNFSeEdza;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Web-service factory of the Edza layout, the class a municipality's WS_FACTORY names: the Edza
 * lot and status service; sending, queries and cancellation are the ABRASF 1.00 ones of
 * NFSeWsFactory.
 */
public class NFSeEdzaWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeEdzaMonitor();
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The url and emitente are handed straight to the client without any check here.
		return new WSStatusServicoNFSeEdza(url, emitente);
	}
}
