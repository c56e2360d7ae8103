/*
 * Summary data for an NFSe document: extends DadosResumidosDocumento with motivo, chaveNFse,
 * numeroNFse and urlImp, each stored and returned as given with no checks.
 */
package com.evbenix.nfse.ws.services.model;

import com.evbenix.sped.ws.model.DadosResumidosDocumento;

public final class DadosResumidosNFSe extends DadosResumidosDocumento {
    private String motivo;
    private String chaveNFse;
    /**
     * Held as a Long, so it stays null until set.
     */
    private Long numeroNFse;
    private String urlImp;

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

	public String getUrlImp() {
		return urlImp;
	}
	
	public void setUrlImp(String urlImp) {
		this.urlImp = urlImp;
	}

}
