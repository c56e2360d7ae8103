/*
 * Serializable holder for a sort request: the name of the field to order by and a direction flag.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class DocumentosEntradaByOrigemOrderBy implements Serializable {

	private static final long serialVersionUID = -6844718570047383655L;
	
	private String campoOrdenacao;
	/**
	 * The flag is boxed, so it may also be null when no direction was set.
	 */
	private Boolean asc;
	
	public String getCampoOrdenacao() {
		return campoOrdenacao;
	}
	public void setCampoOrdenacao(String campoOrdenacao) {
		this.campoOrdenacao = campoOrdenacao;
	}
	public Boolean getAsc() {
		return asc;
	}
	public void setAsc(Boolean asc) {
		this.asc = asc;
	}
	
}
