/*
 * JAXB bean that holds the message of the UsuarioNotFoundException fault; it extends nothing, so
 * it is plain data, not a Throwable.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de UsuarioNotFoundException complex type.
 * Fault detail of UsuarioNotFoundException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UsuarioNotFoundException", propOrder = { "message" })
public class UsuarioNotFoundException {

	// Null when the fault carries no message element.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
