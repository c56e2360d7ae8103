/*
 * Serializable bean with two String criteria, xsd and descricao, each null until set and stored as
 * given without trimming or checks.
 */
package com.evbenix.sped.filter;

import java.io.Serializable;

public class FornecedorXsdFilter implements Serializable {
	private static final long serialVersionUID = -2328382222939615551L;

	private String xsd;
	private String descricao;

	public String getXsd() {
		return xsd;
	}

	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
