/*
 * Request body for cadastrarUsuario, carrying one Usuario. The server inserts it when its login is
 * new and otherwise updates the existing row.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarUsuario complex type.
 * Request wrapper of the cadastrarUsuario operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarUsuario", propOrder = { "usuario" })
public class CadastrarUsuario {

	protected Usuario usuario;

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario value) {
		this.usuario = value;
	}

}
