/*
 * Carries the excluirUsuario request's only value, login; FIELD access lets JAXB read and write
 * the field directly, and the accessors only read or replace it.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de excluirUsuario complex type.
 * Request wrapper of the excluirUsuario operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirUsuario", propOrder = { "login" })
public class ExcluirUsuario {

	protected String login;

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

}
