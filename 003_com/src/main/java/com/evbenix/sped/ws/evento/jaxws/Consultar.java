/*
 * Request wrapper that JAXB binds to the consultar element in the evento namespace, carrying a
 * chave string and a codigoEmitente integer as its two children.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the private fields directly, so the accessors below are
 * not used by the binding; propOrder puts chave before codigoEmitente in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultar", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = { "chave", "codigoEmitente" })
@XmlRootElement(name = "consultar", namespace = "http://evento.ws.sped.evbenix.com/")
public class Consultar {

	@XmlElement(name = "chave", namespace = "")
	private java.lang.String chave;

	// A boxed Integer lets an absent element unmarshal to null instead of zero.
	@XmlElement(name = "codigoEmitente", namespace = "")
	private java.lang.Integer codigoEmitente;

	/**
	 * 
	 * @return returns String
	 */
	public java.lang.String getChave() {
		return chave;
	}

	/**
	 * 
	 * @param chave
	 *          the value for the chave property
	 */
	public void setChave(java.lang.String chave) {
		this.chave = chave;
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
