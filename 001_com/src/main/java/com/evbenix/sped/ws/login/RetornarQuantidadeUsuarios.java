/*
 * Request body for retornarQuantidadeUsuarios. nome and login go unchanged, in that order, to the
 * DAO count, so a null in either reaches it as null.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeUsuarios complex type.
 * Request wrapper of the retornarQuantidadeUsuarios operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeUsuarios", propOrder = { "nome", "login" })
public class RetornarQuantidadeUsuarios {

	protected String nome;

	protected String login;

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

}
