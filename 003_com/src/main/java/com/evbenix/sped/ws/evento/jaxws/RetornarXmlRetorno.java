/*
 * Request wrapper for retornarXmlRetorno, binding an id string and a codigoEmitente integer as
 * unqualified children of the retornarXmlRetorno element.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the binding ignores the accessors. propOrder puts id before codigoEmitente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlRetorno", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = { "id", "codigoEmitente" })
@XmlRootElement(name = "retornarXmlRetorno", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarXmlRetorno {

	@XmlElement(name = "id", namespace = "")
	private java.lang.String id;

	// Integer, not int, so a missing element unmarshals to null; callers that unbox it must check
	// for null first.
	@XmlElement(name = "codigoEmitente", namespace = "")
	private java.lang.Integer codigoEmitente;

	/**
	 * 
	 * @return returns String
	 */
	public java.lang.String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *          the value for the id property
	 */
	public void setId(java.lang.String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return returns Integer
	 */
	public java.lang.Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * 
	 * @param codigoEmitente
	 *          the value for the codigoEmitente property
	 */
	public void setCodigoEmitente(java.lang.Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

}
