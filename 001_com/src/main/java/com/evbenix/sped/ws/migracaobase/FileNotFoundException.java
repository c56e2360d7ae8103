/*
 * Fault detail with a single message element. It shares its simple name with
 * java.io.FileNotFoundException, so code using both must qualify one of them.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de FileNotFoundException complex type.
 * Fault detail of FileNotFoundException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileNotFoundException", propOrder = { "message" })
public class FileNotFoundException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
