/*
 * JAXB fault detail of PersistenceException. IntegrationRulesWSImpl raises it when the emitente or
 * rule is missing or storage fails, with the message text.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de PersistenceException complex type.
 * Fault detail of PersistenceException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistenceException", propOrder = { "message" })
public class PersistenceException {

	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
