/*
 * JAXB bean that holds the message text of the DocumentAlreadyRegisteredException fault; it
 * extends nothing, so it is a data holder and not a Throwable that could be thrown.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de DocumentAlreadyRegisteredException complex type.
 * Fault detail of DocumentAlreadyRegisteredException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentAlreadyRegisteredException", propOrder = { "message" })
public class DocumentAlreadyRegisteredException {

	// Null when the fault carries no message element.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
