/*
 * Response wrapper for consultar, holding a list of DadosResumidosEvento that JAXB writes as
 * repeated return elements.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "consultarResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class ConsultarResponse {

	/**
	 * Each list entry becomes one unqualified return element, and a null or empty list produces
	 * none. Nothing initializes the field, so callers should not assume a non-null list.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.util.List<com.evbenix.sped.ws.evento.DadosResumidosEvento> returnValue;

	/**
	 * 
	 * @return returns List<DadosResumidosEvento>
	 */
	public java.util.List<com.evbenix.sped.ws.evento.DadosResumidosEvento> getReturn() {
		return returnValue;
	}

	/**
	 * 
	 * @param returnValue
	 *          the value for the returnValue property
	 */
	public void setReturn(java.util.List<com.evbenix.sped.ws.evento.DadosResumidosEvento> returnValue) {
		// Stores the caller's list reference as is, so later changes to that list show up when
		// marshalling.
		this.returnValue = returnValue;
	}

}
