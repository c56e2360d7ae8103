/*
 * JAXB bean for the fault detail of a missing queue. IntegracaoWSImpl.fila fills its message and
 * throws it inside FilaNotFoundException_Exception with the same text, so the SOAP fault carries
 * the message twice.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de FilaNotFoundException complex type.
 * Fault detail of FilaNotFoundException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilaNotFoundException", propOrder = { "message" })
public class FilaNotFoundException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
