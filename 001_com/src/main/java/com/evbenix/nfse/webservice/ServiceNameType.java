/*
 * Maps each supported operation to the exact, case-sensitive name string sent to the municipal
 * service.
 */
package com.evbenix.nfse.webservice;

/**
 * Operation names of the municipalities' NFS-e services (ABRASF naming), as the web service
 * clients pass them to the call.
 */
public enum ServiceNameType {

	CONSULTA_LOTE_RPS("ConsultarLoteRps"),
	CONSULTA_NFSE_POR_RPS("ConsultarNfsePorRps"),
	/**
	 * This is the same literal that WsRecepcaoLoteNFSeSinc passes to its superclass.
	 */
	RECEPCIONAR_LOTE_RPS_SINCRONO("RecepcionarLoteRpsSincrono");

	/**
	 * This is the wire name, not the constant's name(), so callers must use getName.
	 */
	private final String name;

	private ServiceNameType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
