/*
 * JAXB bean for the converterEmitenteResponse element in the migracaobase namespace, carrying one
 * string in a child element named return. Field access means JAXB reads and writes _return
 * directly, so the getter and setter serve only Java callers.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "converterEmitenteResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "converterEmitenteResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class ConverterEmitenteResponse {

	/**
	 * The empty namespace makes the child element unqualified, and a null value leaves the element
	 * out when marshalling.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.lang.String _return;

	/**
	 * 
	 * @return
	 *     returns String
	 */
	public java.lang.String getReturn() {
		return this._return;
	}

	/**
	 * 
	 * @param _return
	 *     the value for the _return property
	 */
	public void setReturn(java.lang.String _return) {
		this._return = _return;
	}

}
