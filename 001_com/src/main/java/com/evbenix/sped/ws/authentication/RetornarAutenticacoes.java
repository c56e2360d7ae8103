/*
 * A JAXB request wrapper binding the three arguments of retornarAutenticacoes in this order. The
 * implementation hands nome, registro and quantidade unchanged to the DAO's filtered, paged query.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarAutenticacoes complex type.
 * Request wrapper of the retornarAutenticacoes operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacoes", propOrder = { "nome", "registro", "quantidade" })
public class RetornarAutenticacoes {

	protected String nome;

	// Starting record of the page; its base and its handling of null belong to the DAO.
	protected Integer registro;

	protected Integer quantidade;

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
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
