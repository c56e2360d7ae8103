/*
 * Request body for excluirUsuario. arg0 is the login to delete; an unknown login comes back as a
 * "not found" error.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de excluirUsuario complex type.
 * Request wrapper of the excluirUsuario operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirUsuario", propOrder = { "arg0" })
public class ExcluirUsuario {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
