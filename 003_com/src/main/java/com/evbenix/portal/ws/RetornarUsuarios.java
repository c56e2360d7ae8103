/*
 * Carries a single login for the retornarUsuarios complex type; JAXB reads the field directly, and
 * the getter and setter only expose it to Java callers.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuarios complex type.
 * Request wrapper of the retornarUsuario operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarios", propOrder = { "login" })
public class RetornarUsuarios {

	protected String login;

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

}
