/*
 * Carries connection and run settings (user, password, server, domain, port) alongside an
 * execution date and version, installation and product strings, as a serializable bean. Identity
 * rests on server alone, because equals and hashCode ignore the other fields.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

public class ParametroSistema implements Serializable {

	private Date dataExecucao;
	private String versao;
	private String instalacao;
	private String produto;
	private String user;
	private String password;
	private String server;
	private String domain;
	/**
	 * Wrapper type, so it can be null until set, and unboxing it to int before then throws
	 * NullPointerException.
	 */
	private Integer port;

	public Integer getPort() {
		return port;
	}

	public String getProduto() {
		return produto;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Two instances with the same server but a different user, port or password compare equal, so
	 * a Set keeps only one of them.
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
		final ParametroSistema other = (ParametroSistema) obj;
		if (this.server == null) {
			if (other.server != null) {
				return false;
			}
		} else if (!this.server.equals(other.server)) {
			return false;
		}
		return true;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public void setDataExecucao(Date dataExecucao) {
		this.dataExecucao = dataExecucao;
	}

	public String getServer() {
		return server;
	}

	public String getInstalacao() {
		return instalacao;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	/**
	 * Exposes the stream version constant declared below. Changing that constant makes previously
	 * serialized instances fail to deserialize.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Date getDataExecucao() {
		return dataExecucao;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * A null server hashes to 31*1+0 = 31, which matches equals treating two null servers as
	 * equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((server == null) ? 0 : server.hashCode());
		return result;
	}

	public String getDomain() {
		return domain;
	}

	public void setInstalacao(String instalacao) {
		this.instalacao = instalacao;
	}

	private static final long serialVersionUID = 1989376914455991603L;

	public String getPassword() {
		return password;
	}

	public String getVersao() {
		return versao;
	}

	public String getUser() {
		return user;
	}
}
