/*
 * JAXB bean that holds the message of the RetornoFilterException fault; it extends nothing, so it
 * is a data holder rather than a Throwable.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de RetornoFilterException complex type.
 * Fault detail of RetornoFilterException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetornoFilterException", propOrder = { "message" })
public class RetornoFilterException {

	// Null when the fault has no message element.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
