/*
 * Plain value object pairing a Licenca with a Long named quantidadeDocumentosMes. Both are held by
 * reference, and both may be null.
 */
package com.evbenix.sped.ws.vo;

import com.evbenix.sped.model.Licenca;

public class LicencaStatusVO {

	private Licenca licenca;

	private Long quantidadeDocumentosMes;

	public Licenca getLicenca() {
		return licenca;
	}

	public void setLicenca(Licenca licenca) {
		this.licenca = licenca;
	}

	public Long getQuantidadeDocumentosMes() {
		return quantidadeDocumentosMes;
	}

	public void setQuantidadeDocumentosMes(Long quantidadeDocumentosMes) {
		this.quantidadeDocumentosMes = quantidadeDocumentosMes;
	}
}
