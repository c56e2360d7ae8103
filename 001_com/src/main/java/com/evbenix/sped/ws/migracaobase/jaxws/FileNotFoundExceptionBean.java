/*
 * JAXB bean for the FileNotFoundException element in the migracaobase namespace, holding a single
 * message string.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileNotFoundException", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "FileNotFoundException", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class FileNotFoundExceptionBean {

	/**
	 * Bound through field access even without an XmlElement annotation, so it maps to a child
	 * element named message; null is omitted.
	 */
	private String message;

	/**
	 * 
	 * @return
	 *     returns String
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * 
	 * @param message
	 *     the value for the message property
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
