/*
 * JAXB bean for a user log type: an identifier and a description, with identificador written
 * first.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de tipoLogWs complex type.
 * A kind of user log entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipoLogWs", propOrder = { "identificador", "descricao" })
public class TipoLogWs {

	// Both fields are unchecked strings, and either may be null.
	protected String identificador;

	protected String descricao;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String value) {
		this.identificador = value;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

}
