/*
 * Fault-detail bean of the document service that carries only the server's message text, written
 * by JAXB through the field and left null when the element is missing.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de SincronizacaoException complex type.
 * Fault detail of SincronizacaoException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SincronizacaoException", propOrder = { "message" })
public class SincronizacaoException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
