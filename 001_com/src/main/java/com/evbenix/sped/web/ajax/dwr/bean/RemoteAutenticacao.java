/*
 * DWR transfer bean for an external authentication source: code, name, server, port, mode and
 * domain, each exposed through @RemoteProperty.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * An external authentication source (directory server) for DWR; mode is the name of ModoAutenticacao.
 */
@DataTransferObject
public class RemoteAutenticacao implements Serializable {

	private static final long serialVersionUID = 3405687956214473087L;

	private @RemoteProperty Integer codigo;
	private @RemoteProperty String nome;
	private @RemoteProperty String servidor;
	/**
	 * An Integer, so an unset port travels as null rather than 0.
	 */
	private @RemoteProperty Integer porta;
	/**
	 * Plain text: a value that matches no ModoAutenticacao name is not rejected here.
	 */
	private @RemoteProperty String mode;
	private @RemoteProperty String dominio;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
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

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getDominio() {
		return dominio;
	}

	public void setDominio(String dominio) {
		this.dominio = dominio;
	}
}
