/*
 * DWR transfer bean for an emitter's HSM settings: server, port, user, password and the public and
 * private key fields, all strings.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The HSM certificate settings of an emitter for DWR.
 */
@DataTransferObject
public class RemoteConfigHSM implements Serializable {

	private static final long serialVersionUID = 2145016066369892966L;

	private @RemoteProperty String servidor;
	/**
	 * A String here, unlike the Integer port in RemoteAutenticacao, so any text is accepted and
	 * nothing checks that it is numeric.
	 */
	private @RemoteProperty String porta;
	private @RemoteProperty String usuario;
	private @RemoteProperty String senha;
	/**
	 * Both keys are held as strings, and this class does not fix their encoding.
	 */
	private @RemoteProperty String chavePublica;
	private @RemoteProperty String chavePrivada;

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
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

	public String getChavePublica() {
		return chavePublica;
	}

	public void setChavePublica(String chavePublica) {
		this.chavePublica = chavePublica;
	}

	public String getChavePrivada() {
		return chavePrivada;
	}

	public void setChavePrivada(String chavePrivada) {
		this.chavePrivada = chavePrivada;
	}
}
