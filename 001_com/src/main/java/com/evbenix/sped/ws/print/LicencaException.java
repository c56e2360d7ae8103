/*
 * JAXB detail bean of the LicencaException SOAP fault. Its only content is the message element,
 * which stays null when the fault carried none.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de LicencaException complex type.
 * Fault detail of LicencaException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicencaException", propOrder = { "message" })
public class LicencaException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
