/*
 * JAXB bean that holds the message of the DocumentNotFoundException fault; it extends nothing, so
 * it is plain data and not a Throwable.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de DocumentNotFoundException complex type.
 * Fault detail of DocumentNotFoundException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentNotFoundException", propOrder = { "message" })
public class DocumentNotFoundException {

	// Null when the message element is absent from the fault.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
