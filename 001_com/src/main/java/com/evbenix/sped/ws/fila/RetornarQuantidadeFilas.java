/*
 * JAXB bean for the retornarQuantidadeFilas request: codigoPerfil, descricao and diretorio, the
 * same three values FilaWSImpl.retornarQuantidadeFilas takes as parameters, written in that order.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeFilas complex type.
 * Request wrapper of the retornarQuantidadeFilas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeFilas", propOrder = { "codigoPerfil", "descricao", "diretorio" })
public class RetornarQuantidadeFilas {

	// Boxed, so an omitted codigoPerfil arrives as null rather than zero; the two strings likewise
	// stay null when absent.
	protected Integer codigoPerfil;

	protected String descricao;

	protected String diretorio;

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(Integer value) {
		this.codigoPerfil = value;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

	public String getDiretorio() {
		return diretorio;
	}

	public void setDiretorio(String value) {
		this.diretorio = value;
	}

}
