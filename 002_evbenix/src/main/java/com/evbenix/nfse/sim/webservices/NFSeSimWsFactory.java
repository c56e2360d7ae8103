/*
 * Picks the SIM implementations for four service slots of the NFS-e factory. Each getter builds a
 * new object from the URL and issuer, or from the environment and scan flag, that it is given, so
 * callers get a fresh instance on every call and nothing is cached or shared between them.
 */
package com.evbenix.nfse.sim.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sim.webservices.status.WSStatusServicoNFSeSim;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Wires the SIM services (ABRASF 2): status, batch situation, NFS-e query and reply task; the
 * rest is the generic NFS-e service.
 */
public final class NFSeSimWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSeSim(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSim(url, emitente);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSim(url, emitente);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// The environment code and the scan flag reach the reply task unchanged.
		return new RetornoRPSTaskSim(tipoAmbiente, scan);
	}
}
