/*
 * Carries a license together with a monthly document count, as filled by LicencaController's
 * status methods; the count is 0 when only a module license is read.
 */
package com.evbenix.sped.web.controller.licenca;

import com.evbenix.sped.ws.licenca.Licenca;

public class LicencaStatus {

	private Long quantidadeDocumentosMes;
	private Licenca licenca;
	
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
