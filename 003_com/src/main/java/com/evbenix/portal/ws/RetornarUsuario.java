package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuario complex type.
 * Request wrapper of the retornarUsuario operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuario", propOrder = { "login" })
public class RetornarUsuario {

	protected String login;

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

}
