package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de autenticar complex type.
 * Request wrapper of the autenticar operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticar", propOrder = { "login", "senha" })
public class Autenticar {

	protected String login;

	protected String senha;

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

}
