/*
 * Holds the mail-server connection settings tied to one emitente code (host, port, username,
 * password, SSL and TLS flags and an active flag) for DWR transfer; the class only stores and
 * returns these values.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteParamDocumentoEntradaEmail implements Serializable {
	
	private static final long serialVersionUID = 816221925165518281L;
	
	@RemoteProperty
	private Integer codigoEmitente;
	@RemoteProperty
	private String host;
	@RemoteProperty
	private String password;
	/**
	 * Integer, so an unset port stays null rather than zero; no range check is made.
	 */
	@RemoteProperty
	private Integer port;
	/**
	 * useSSL and useTLS are separate Character flags; nothing here keeps them consistent with each
	 * other or with the port.
	 */
	@RemoteProperty
	private Character useSSL;
	@RemoteProperty
	private Character useTLS;
	@RemoteProperty
	private String username;
	@RemoteProperty
	private Character ativo;
	
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}
	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Integer getPort() {
		return port;
	}
	public void setPort(Integer port) {
		this.port = port;
	}
	public Character getUseSSL() {
		return useSSL;
	}
	public void setUseSSL(Character useSSL) {
		this.useSSL = useSSL;
	}
	public Character getUseTLS() {
		return useTLS;
	}
	public void setUseTLS(Character useTLS) {
		this.useTLS = useTLS;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Character getAtivo() {
		return ativo;
	}
	public void setAtivo(Character ativo) {
		this.ativo = ativo;
	}
	
}
