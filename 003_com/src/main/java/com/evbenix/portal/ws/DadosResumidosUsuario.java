/*
 * A JAXB bean bound by field access, whose fields marshal in the alphabetical order that propOrder
 * lists.
 */
package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosResumidosUsuario complex type.
 * A portal user, summarised.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosUsuario", propOrder = { "alterarSenhaLogin", "ativo", "empresas", "login", "nome", "senha" })
public class DadosResumidosUsuario {

	protected Boolean alterarSenhaLogin;

	protected Boolean ativo;

	protected List<Long> empresas;

	protected String login;

	protected String nome;

	protected String senha;

	// These getters use the is prefix yet return Boolean, so they return null when the element is
	// absent.
	public Boolean isAlterarSenhaLogin() {
		return alterarSenhaLogin;
	}

	public void setAlterarSenhaLogin(Boolean value) {
		this.alterarSenhaLogin = value;
	}

	public Boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean value) {
		this.ativo = value;
	}

	// Never returns null and has no setter: the list is created on the first call and the live
	// list is returned, so callers change the contents by adding to it.
	public List<Long> getEmpresas() {
		if (empresas == null) {
			empresas = new ArrayList<Long>();
		}
		return this.empresas;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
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

}
