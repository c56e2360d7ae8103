/*
 * Request body for autenticar: the login and the plain password. The server encodes the password
 * with Cripto and compares it with the stored value; users bound to an authentication server
 * always get false.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de autenticar complex type.
 * Request wrapper of the autenticar operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticar", propOrder = { "identificador", "senha" })
public class Autenticar {

	protected String identificador;

	protected String senha;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String value) {
		this.identificador = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

}
