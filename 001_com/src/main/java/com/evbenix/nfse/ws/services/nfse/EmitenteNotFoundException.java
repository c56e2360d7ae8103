/*
 * JAXB fault bean holding only the message text. It is a plain data class, not a Throwable, so it
 * cannot be thrown.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de EmitenteNotFoundException complex type.
 * Fault detail of EmitenteNotFoundException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmitenteNotFoundException", propOrder = { "message" })
public class EmitenteNotFoundException {

	// The only element of the fault detail; it is null when the fault carried no message.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
