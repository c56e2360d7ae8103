/*
 * Web form of the single e-mail settings row used for system notifications.
 * NotificacoesSistemaWSImpl reads it into and out of the model through WSBeans. On save, a blank
 * server is refused, a missing code becomes 1, and a changed password is stored encoded.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de parametroEmailNotificacao complex type.
 * The e-mail server for system notifications.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmailNotificacao", propOrder = { "codigo", "servidor", "porta", "usuario", "senha", "ssl", "tls" })
public class ParametroEmailNotificacao {

	// Null from the client means the row with code 1.
	protected Integer codigo;

	// Required on save: null or blank is refused.
	protected String servidor;

	// A wrapper type, so an absent port stays null instead of 0.
	protected Integer porta;

	protected String usuario;

	// On read this holds the stored encoded text. On save, the same text sent back is kept, while
	// other non-empty text is encoded.
	protected String senha;

	// Primitive booleans, so an absent element reads as false.
	protected boolean ssl;

	protected boolean tls;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String value) {
		this.servidor = value;
	}

	public Integer getPorta() {
		return porta;
	}

	public void setPorta(Integer value) {
		this.porta = value;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String value) {
		this.usuario = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean value) {
		this.ssl = value;
	}

	public boolean isTls() {
		return tls;
	}

	public void setTls(boolean value) {
		this.tls = value;
	}

}
