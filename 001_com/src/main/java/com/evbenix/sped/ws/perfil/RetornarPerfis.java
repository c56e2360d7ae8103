/*
 * Request wrapper of the profile search, with a description filter and two paging values, all
 * bound through fields in propOrder sequence.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarPerfis complex type.
 * Request wrapper of the retornarPerfis operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfis", propOrder = { "descricao", "registro", "quantidade" })
public class RetornarPerfis {

	// Forwarded unchanged to PerfilDAO.retornarPerfis; null when the element is absent.
	protected String descricao;

	// Passed to the DAO as given, together with quantidade; no default is applied here when it is
	// null.
	protected Integer registro;

	// A boxed Integer, so an omitted limit arrives as null rather than zero.
	protected Integer quantidade;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

	public Integer getRegistro() {
		return registro;
	}

	public void setRegistro(Integer value) {
		this.registro = value;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer value) {
		this.quantidade = value;
	}

}
