/*
 * A JAXB request wrapper for the count operation, carrying only the name filter that the
 * implementation passes unchanged to the DAO, which returns the matching count as a Long.
 */
package com.evbenix.sped.ws.authentication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeAutenticacoes complex type.
 * Request wrapper of the retornarQuantidadeAutenticacoes operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeAutenticacoes", propOrder = { "nome" })
public class RetornarQuantidadeAutenticacoes {

	protected String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

}
