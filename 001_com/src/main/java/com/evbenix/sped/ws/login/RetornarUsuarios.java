/*
 * Request body for retornarUsuarios. nome, login, registro and quantidade are passed in that order
 * to UsuarioDAO.retornarUsuarios, and every user in the reply has its password cleared.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuarios complex type.
 * Request wrapper of the retornarUsuarios operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarios", propOrder = { "nome", "login", "registro", "quantidade" })
public class RetornarUsuarios {

	protected String nome;

	protected String login;

	// A missing element leaves this null, and it is passed on as null.
	protected Integer registro;

	protected Integer quantidade;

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
