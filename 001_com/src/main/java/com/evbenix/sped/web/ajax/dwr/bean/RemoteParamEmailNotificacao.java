/*
 * A serializable DWR data transfer object with six properties: server, port, user, password and
 * two security flags, one each for SSL and TLS. Getters and setters store and return values as
 * given, with no defaults or checks.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The Class RemoteParamEmailNotificacao.
 */
@DataTransferObject
public class RemoteParamEmailNotificacao implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6612403134739379093L;
	
	@RemoteProperty
	private String  servidorEmailNotificacao;
	
	/**
	 * An Integer rather than an int, so a missing port stays null; unboxing it into an int throws
	 * NullPointerException.
	 */
	@RemoteProperty
	private Integer  portaEmailNotificacao;
	
	@RemoteProperty
	private String  usuarioEmailNotificacao;
	
	@RemoteProperty
	private String  senhaEmailNotificacao;
	
	/**
	 * Boolean wrappers, so each flag has three states: true, false and null when unset.
	 */
	@RemoteProperty
	private Boolean  sslEmailNotificacao;
	
	@RemoteProperty
	private Boolean  tlsEmailNotificacao;
	
	
	
	//~ Getters and Setters ========================================================================== 
	
	
	public String getServidorEmailNotificacao() {
		return servidorEmailNotificacao;
	}
	
	public void setServidorEmailNotificacao(String servidorEmailNotificacao) {
		this.servidorEmailNotificacao = servidorEmailNotificacao;
	}
	
	public Integer getPortaEmailNotificacao() {
		return portaEmailNotificacao;
	}
	
	public void setPortaEmailNotificacao(Integer portaEmailNotificacao) {
		this.portaEmailNotificacao = portaEmailNotificacao;
	}
	
	public String getUsuarioEmailNotificacao() {
		return usuarioEmailNotificacao;
	}
	
	public void setUsuarioEmailNotificacao(String usuarioEmailNotificacao) {
		this.usuarioEmailNotificacao = usuarioEmailNotificacao;
	}
	
	public String getSenhaEmailNotificacao() {
		return senhaEmailNotificacao;
	}
	
	public void setSenhaEmailNotificacao(String senhaEmailNotificacao) {
		this.senhaEmailNotificacao = senhaEmailNotificacao;
	}
	
	/**
	 * Returns the wrapper itself; a caller that tests it directly in an if statement throws
	 * NullPointerException when the value is null.
	 */
	public Boolean getSslEmailNotificacao() {
		return sslEmailNotificacao;
	}
	
	public void setSslEmailNotificacao(Boolean sslEmailNotificacao) {
		this.sslEmailNotificacao = sslEmailNotificacao;
	}
	
	public Boolean getTlsEmailNotificacao() {
		return tlsEmailNotificacao;
	}
	
	public void setTlsEmailNotificacao(Boolean tlsEmailNotificacao) {
		this.tlsEmailNotificacao = tlsEmailNotificacao;
	}
	
	
}
