/*
 * Plain holder for a certificate entry's alias, description and validity start and end dates, with
 * no checks between them. The Date objects are stored and returned by reference, so a caller
 * changing one changes the stored value.
 */
package com.evbenix.sped.model;

import java.util.Date;

public class CertificadoA3 {
	
	private Date inicioValidade;
	
	private Date finalValidade;
	
	private String descricao;

	private String alias;

	public Date getInicioValidade() {
		return inicioValidade;
	}

	public void setInicioValidade(Date inicioValidade) {
		this.inicioValidade = inicioValidade;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getFinalValidade() {
		return finalValidade;
	}

	public void setFinalValidade(Date finalValidade) {
		this.finalValidade = finalValidade;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

}
