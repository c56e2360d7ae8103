/*
 * A JAXB bean, not a Throwable; inside this package its simple name hides
 * java.lang.RuntimeException, so code here must fully qualify the standard one.
 */
package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de RuntimeException complex type.
 * Fault detail of RuntimeException: the server exception's message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuntimeException", propOrder = { "message" })
public class RuntimeException {

	// The type's only element, bound by field access.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
