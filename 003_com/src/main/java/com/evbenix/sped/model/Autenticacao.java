/*
 * Serializable holder for authentication settings: server, domain, port, name, a numeric code and
 * a ModoAutenticacao mode. It only stores and returns values, with no checks or defaults, so every
 * field is null until its setter runs.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.ModoAutenticacao;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Autenticacao implements Serializable {
	
	private String servidor;

	private String dominio;
	private Integer codigo;


	private String nome;
	
	/**
	 * Boxed, so an unset port reads as null rather than 0.
	 */
	private Integer porta;

	protected static Logger logger = Logger.getLogger(Autenticacao.class);

	private static final long serialVersionUID = -3428562297974589898L;

	private ModoAutenticacao mode;

	public Integer getPorta() {
		return porta;
	}

	public ModoAutenticacao getMode() {
		return mode;
	}

	public Integer getCodigo() {
		return codigo;
	}	

	public void setMode(ModoAutenticacao mode) {
		this.mode = mode;
	}	

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}


	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDominio() {
		return dominio;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public void setPorta(Integer porta) {
		this.porta = porta;
	}
	

	public String getServidor() {
		return servidor;
	}

	public String getNome() {
		return nome;
	}

	public void setDominio(String dominio) {
		this.dominio = dominio;
	}
}
