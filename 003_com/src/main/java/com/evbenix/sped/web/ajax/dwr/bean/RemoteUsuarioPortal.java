/*
 * Serializable bean that DWR converts for the browser: @DataTransferObject enables conversion and
 * each @RemoteProperty field travels through its getter and setter. All fields are boxed or object
 * types, so any can be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.List;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * A portal user for DWR, with the CNPJs of the companies it sees.
 */
@DataTransferObject
public class RemoteUsuarioPortal implements Serializable {

	private static final long serialVersionUID = 1511241404684255171L;

	private @RemoteProperty String login;
	private @RemoteProperty String nome;
	private @RemoteProperty String senha;
	private @RemoteProperty Boolean ativo;
	/**
	 * Boolean, not boolean, so null (never set) is distinct from false.
	 */
	private @RemoteProperty Boolean alterarSenhaLogin;
	/**
	 * The list object itself is stored and returned, not copied, so changes made through
	 * getEmpresas show in this bean; null means no list was set.
	 */
	private @RemoteProperty List<Long> empresas;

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

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public Boolean getAlterarSenhaLogin() {
		return alterarSenhaLogin;
	}

	public void setAlterarSenhaLogin(Boolean alterarSenhaLogin) {
		this.alterarSenhaLogin = alterarSenhaLogin;
	}

	public List<Long> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<Long> empresas) {
		this.empresas = empresas;
	}
}
