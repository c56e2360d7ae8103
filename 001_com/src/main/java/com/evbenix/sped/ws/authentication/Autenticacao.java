/*
 * A JAXB bean that carries one authentication-server entry across the SOAP boundary. Its fields
 * are bound directly, in the declared order. AutenticacaoWSImpl fills it from the persistence
 * model on reads and copies it back, field by field, on saves.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de autenticacao complex type.
 * An authentication server entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autenticacao", propOrder = { "codigo", "nome", "servidor", "dominio", "porta", "mode" })
public class Autenticacao {

	// Identifier of the entry; when it is null on a save, the service inserts a new entry under
	// the code one above the highest stored code.
	protected Integer codigo;

	protected String nome;

	protected String servidor;

	protected String dominio;

	protected Integer porta;

	// Crosses to and from the model enum by constant name, so every constant here must exist with
	// the same name in the model's ModoAutenticacao.
	protected ModoAutenticacao mode;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String value) {
		this.servidor = value;
	}

	public String getDominio() {
		return dominio;
	}

	public void setDominio(String value) {
		this.dominio = value;
	}

	public Integer getPorta() {
		return porta;
	}

	public void setPorta(Integer value) {
		this.porta = value;
	}

	public ModoAutenticacao getMode() {
		return mode;
	}

	public void setMode(ModoAutenticacao value) {
		this.mode = value;
	}

}
