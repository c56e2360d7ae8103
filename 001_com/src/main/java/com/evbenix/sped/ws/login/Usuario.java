/*
 * A console user as the users service sends and receives it, bound by field in the listed order.
 * In replies from retornarUsuario and retornarUsuarios, senha is null. When cadastrarUsuario
 * receives an existing user, a null, empty or unchanged senha keeps the stored password.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de usuario complex type.
 * A user of the console.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "usuario", propOrder = { "usuario", "nome", "senha", "perfil", "autenticacao" })
public class Usuario {

	protected String usuario;

	protected String nome;

	protected String senha;

	protected Perfil perfil;

	// When this is set, the password is not checked here, and alterarSenha refuses the user.
	protected Autenticacao autenticacao;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String value) {
		this.usuario = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

	public Perfil getPerfil() {
		return perfil;
	}

	public void setPerfil(Perfil value) {
		this.perfil = value;
	}

	public Autenticacao getAutenticacao() {
		return autenticacao;
	}

	public void setAutenticacao(Autenticacao value) {
		this.autenticacao = value;
	}

}
