/*
 * Request bean for setting an HSM certificate of an emitter: the emitter code, the server, port
 * and user with their password, and the names of the public and private keys. All fields but the
 * code are plain strings, including the port, so the bean does not check that it is numeric.
 * EmitenteWSImpl.definirCertificadoHSMByCodigo stores servidor, porta and usuario in the
 * provider-config and alias fields of the certificate record, and the password only through
 * Cripto.encode. Any field missing from the message stays null.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de definirCertificadoHSMByCodigo complex type.
 * Request wrapper of the definirCertificadoHSMByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoHSMByCodigo", propOrder = { "codigoEmitente", "servidor", "porta", "usuario", "senha", "chavePublica", "chavePrivada" })
public class DefinirCertificadoHSMByCodigo {

	protected Integer codigoEmitente;

	protected String servidor;

	protected String porta;

	protected String usuario;

	protected String senha;

	protected String chavePublica;

	protected String chavePrivada;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String value) {
		this.servidor = value;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String value) {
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

	public String getChavePublica() {
		return chavePublica;
	}

	public void setChavePublica(String value) {
		this.chavePublica = value;
	}

	public String getChavePrivada() {
		return chavePrivada;
	}

	public void setChavePrivada(String value) {
		this.chavePrivada = value;
	}

}
