/*
 * A JAXB detail of the fault raised by salvaConfig, holding only a message: the blank-code refusal
 * text, or the message of an SQL or runtime exception from the DAO.
 */
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de SaveConfigException complex type.
 * Fault detail of SaveConfigException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveConfigException", propOrder = { "message" })
public class SaveConfigException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
