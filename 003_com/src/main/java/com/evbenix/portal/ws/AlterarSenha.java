package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de alterarSenha complex type.
 * Request wrapper of the alterarSenha operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenha", propOrder = { "login", "senhaAntiga", "senhaNova" })
public class AlterarSenha {

	protected String login;

	protected String senhaAntiga;

	protected String senhaNova;

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

	public String getSenhaAntiga() {
		return senhaAntiga;
	}

	public void setSenhaAntiga(String value) {
		this.senhaAntiga = value;
	}

	public String getSenhaNova() {
		return senhaNova;
	}

	public void setSenhaNova(String value) {
		this.senhaNova = value;
	}

}
