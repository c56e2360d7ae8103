/*
 * Request body for alterarSenha: the login, the current plain password and the new one. The server
 * refuses users bound to an authentication server, checks senhaAntiga as a log-in, then stores
 * senhaNova encoded.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de alterarSenha complex type.
 * Request wrapper of the alterarSenha operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenha", propOrder = { "identificador", "senhaAntiga", "senhaNova" })
public class AlterarSenha {

	protected String identificador;

	protected String senhaAntiga;

	// Sent in plain text; only its Cripto-encoded form is stored.
	protected String senhaNova;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String value) {
		this.identificador = value;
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
