/*
 * Supplies the Virtual Tecnologia status check and batch builder to the NFS-e factory. Both
 * getters return a new object on every call, and the other service slots keep the inherited
 * behaviour.
 */
package com.evbenix.nfse.virtualtecnologia.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.virtualtecnologia.monitor.MontarLoteNFSeVirtualTecnologiaSincMonitor;
import com.evbenix.nfse.virtualtecnologia.webservice.status.WSStatusServicoNFSeVirtualTecnologia;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Wires the Virtual Tecnologia services: its status check and its synchronous batch builder; the
 * rest is the generic NFS-e service.
 */
public final class NFSeVirtualTecnologiaWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeVirtualTecnologia(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// The batch task takes no arguments, so it carries no per-issuer state here.
		return new MontarLoteNFSeVirtualTecnologiaSincMonitor();
	}
}
