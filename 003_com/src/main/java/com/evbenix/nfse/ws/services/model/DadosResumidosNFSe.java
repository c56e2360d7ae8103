/*
 * Summary bean for an NFSe that adds motivo, chaveNFse and numeroNFse to the inherited document
 * summary fields, with plain getters and setters and no checks, so any of them may be null.
 */
package com.evbenix.nfse.ws.services.model;

import com.evbenix.sped.ws.model.DadosResumidosDocumento;

public final class DadosResumidosNFSe extends DadosResumidosDocumento {
	
	private String motivo;

	private String chaveNFse;

	private Long numeroNFse;

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public String getChaveNFse() {
		return chaveNFse;
	}

	public void setChaveNFse(String chaveNFse) {
		this.chaveNFse = chaveNFse;
	}

	public Long getNumeroNFse() {
		return numeroNFse;
	}

	public void setNumeroNFse(Long numeroNFse) {
		this.numeroNFse = numeroNFse;
	}

}
