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
@XmlType(name = "parametroEmailNotificacao", propOrder = { "codigo", "servidor", "porta", "usuario", "senha", "remetente", "protocolo", "SSL", "TLS", "servidorEmailNotificacao" })
public class ParametroEmailNotificacao {

	protected Integer codigo;

	protected String servidor;

	protected Integer porta;

	protected String usuario;

	protected String senha;

	protected String remetente;

	protected String protocolo;

	protected boolean SSL;

	protected boolean TLS;

	protected String servidorEmailNotificacao;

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

	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String value) {
		this.remetente = value;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String value) {
		this.protocolo = value;
	}

	public boolean isSSL() {
		return SSL;
	}

	public void setSSL(boolean value) {
		this.SSL = value;
	}

	public boolean isTLS() {
		return TLS;
	}

	public void setTLS(boolean value) {
		this.TLS = value;
	}

	public String getServidorEmailNotificacao() {
		return servidorEmailNotificacao;
	}

	public void setServidorEmailNotificacao(String value) {
		this.servidorEmailNotificacao = value;
	}

}
