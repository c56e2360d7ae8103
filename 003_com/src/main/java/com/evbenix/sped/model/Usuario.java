/*
 * User account bean with a display name, login, password, Perfil and Autenticacao. It is
 * serializable and exposed as IUsuario for the user log. Equality and hashing use only the login
 * in usuario, so two objects for the same login count as one user whatever their profile.
 */
package com.evbenix.sped.model;

import com.evbenix.log.usuario.model.IUsuario;

import java.io.Serializable;

public class Usuario implements Serializable, IUsuario {

	private String nome;

	private static final long serialVersionUID = -2918749201440476052L;

	private String senha;

	private String usuario;

	private Perfil perfil;

	private Autenticacao autenticacao;

	public String getSenha() {
		return senha;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setAutenticacao(Autenticacao autenticacao) {
		this.autenticacao = autenticacao;
	}

	/**
	 * Subclass instances never equal a Usuario because the runtime classes must match exactly. A
	 * null login equals only another null login.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Usuario other = (Usuario) obj;
		if (usuario == null) {
			if (other.usuario != null) {
				return false;
			}
		} else if (!usuario.equals(other.usuario)) {
			return false;
		}
		return true;
	}

	public void setPerfil(Perfil perfil) {
		this.perfil = perfil;
	}

	public Perfil getPerfil() {
		return perfil;
	}

	public Autenticacao getAutenticacao() {
		return autenticacao;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * A null login hashes to 31, consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	/** The user's login identifies him in the users' log. */
	public String getIdentificador() {
		return getUsuario();
	}
}
