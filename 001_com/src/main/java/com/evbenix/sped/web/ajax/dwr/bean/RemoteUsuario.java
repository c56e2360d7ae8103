/*
 * Carries one console user between browser and server through DWR. The profile and the external
 * authentication setting are nested as their own beans.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A console user for DWR: login, name, password, profile and external authentication.
 */
@DataTransferObject
public class RemoteUsuario implements Serializable {

	private static final long serialVersionUID = 2317115745155018128L;

	private @RemoteProperty String login;
	private @RemoteProperty String nome;
	private @RemoteProperty String senha;
	/**
	 * perfil and autenticacao are nested beans that may be null; nothing here requires either to
	 * be set.
	 */
	private @RemoteProperty RemotePerfil perfil;
	private @RemoteProperty RemoteAutenticacao autenticacao;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public RemotePerfil getPerfil() {
		return perfil;
	}

	public void setPerfil(RemotePerfil perfil) {
		this.perfil = perfil;
	}

	public RemoteAutenticacao getAutenticacao() {
		return autenticacao;
	}

	public void setAutenticacao(RemoteAutenticacao autenticacao) {
		this.autenticacao = autenticacao;
	}
}
