/*
 * JAXB bean holding an emitter's incoming mailbox settings: connection data (host, port, user,
 * password, protocol) plus flags for activation, SSL and TLS, written in the propOrder sequence.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de parametroDocumentoEntradaEmail complex type.
 * The incoming-document mailbox of an emitter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroDocumentoEntradaEmail", propOrder = { "codigoEmitente", "ativo", "host", "port", "username", "password", "protocol", "useSSL", "useTLS" })
public class ParametroDocumentoEntradaEmail {

	protected Integer codigoEmitente;

	// A primitive boolean: an absent element leaves it false, so a mailbox without ativo reads as
	// inactive, and the element is always written.
	protected boolean ativo;

	protected String host;

	// An Integer, unlike the flags, so a missing port stays null rather than 0.
	protected Integer port;

	protected String username;

	protected String password;

	// Holds one of Protocolo's POP, IMAP or SMTP, or null when it is unset.
	protected Protocolo protocol;

	// useSSL and useTLS are independent primitives, so nothing here keeps both from being true.
	protected boolean useSSL;

	protected boolean useTLS;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean value) {
		this.ativo = value;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String value) {
		this.host = value;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer value) {
		this.port = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public Protocolo getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocolo value) {
		this.protocol = value;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean value) {
		this.useSSL = value;
	}

	public boolean isUseTLS() {
		return useTLS;
	}

	public void setUseTLS(boolean value) {
		this.useTLS = value;
	}

}
