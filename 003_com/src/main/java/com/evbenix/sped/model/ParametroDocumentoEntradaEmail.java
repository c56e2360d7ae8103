/*
 * Mail connection settings tied to one issuer code: host, port, user name, password, protocol, SSL
 * and TLS flags, and an on/off switch. Identity rests on codigoEmitente alone, so hash-based
 * collections keep at most one entry per issuer code.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class ParametroDocumentoEntradaEmail implements Serializable {

	private static final long serialVersionUID = -1549600169820275596L;

	private Integer codigoEmitente;

	private boolean ativo;
	private String host;

	/**
	 * Boxed, so it may be null, and unboxing an unset port into an int throws
	 * NullPointerException.
	 */
	private Integer port;
	private String username;
	private String password;

	private boolean useSSL;
	private boolean useTLS;

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setUseTLS(boolean useTLS) {
		this.useTLS = useTLS;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * Equal when codigoEmitente matches, with two nulls counting as equal. Host, credentials and
	 * flags are ignored, so sets and map keys treat differing settings for the same issuer as
	 * duplicates.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ParametroDocumentoEntradaEmail other = (ParametroDocumentoEntradaEmail) obj;
		if (codigoEmitente == null) {
			if (other.codigoEmitente != null)
				return false;
		} else if (!codigoEmitente.equals(other.codigoEmitente))
			return false;
		return true;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Hashes only codigoEmitente to match equals. For example, code 7 gives 31 + 7 = 38, and a
	 * null code gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigoEmitente == null) ? 0 : codigoEmitente.hashCode());
		return result;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isUseTLS() {
		return useTLS;
	}

	/**
	 * Kept apart from the useSSL and useTLS flags, and nothing here checks that the protocol and
	 * those flags agree.
	 */
	private Protocolo protocol;

	public Protocolo getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocolo protocol) {
		this.protocol = protocol;
	}

}
