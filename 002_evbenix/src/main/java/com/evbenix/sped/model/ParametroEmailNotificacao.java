/*
 * Holds the connection settings for the notification mail server: host, port, credentials, and two
 * independent flags for SSL and TLS.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

/**
 * The SMTP server used for the system notifications (table PARAM_EMAIL_NOTIFICACOES).
 */
public class ParametroEmailNotificacao implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer codigo;
	private String servidor;
	/**
	 * A wrapper type, so the port can be null when none is set.
	 */
	private Integer porta;
	private String usuario;
	/**
	 * Kept and returned exactly as given; nothing here encodes it.
	 */
	private String senha;
	/**
	 * Both flags are plain booleans that default to false, and nothing here stops both from being
	 * set.
	 */
	private boolean ssl;
	private boolean tls;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public Integer getPorta() {
		return porta;
	}

	public void setPorta(Integer porta) {
		this.porta = porta;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isTls() {
		return tls;
	}

	public void setTls(boolean tls) {
		this.tls = tls;
	}

}
