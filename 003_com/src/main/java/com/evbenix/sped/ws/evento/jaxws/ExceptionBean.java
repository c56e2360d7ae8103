/*
 * Bean bound to the XML type and element named Exception, carrying one message string in the shape
 * JAX-WS uses for fault details.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Exception", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "Exception", namespace = "http://evento.ws.sped.evbenix.com/")
public class ExceptionBean {

	/**
	 * It has no XmlElement annotation, so field access maps it under its own name, message.
	 */
	private java.lang.String message;

	/**
	 * JAXB needs this no-argument constructor to create the bean when unmarshalling.
	 */
	public ExceptionBean() {
		super();

	}

	/**
	 * 
	 * @return returns String
	 */
	public java.lang.String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param message
	 *          the value for the message property
	 */
	public void setMessage(java.lang.String message) {
		this.message = message;
	}

}
