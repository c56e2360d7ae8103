/*
 * JAXB bean carrying the single message element of an Exception fault; field access means JAXB
 * reads and writes the field directly, so the accessors serve only Java callers.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de Exception complex type.
 * Fault detail of Exception: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Exception", propOrder = { "message" })
public class Exception {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
