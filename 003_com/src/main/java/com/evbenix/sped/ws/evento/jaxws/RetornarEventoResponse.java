/*
 * Response wrapper for retornarEvento, holding a single DadosResumidosEvento under an unqualified
 * return element.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarEventoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarEventoResponse {

	/**
	 * Because the element is not nillable, a null value is left out of the XML rather than sent as
	 * a nil element. A reply that lacks a return element unmarshals to null.
	 */
	@XmlElement(name = "return", namespace = "")
	private com.evbenix.sped.ws.evento.DadosResumidosEvento returnValue;

	/**
	 * 
	 * @return returns DadosResumidosEvento
	 */
	public com.evbenix.sped.ws.evento.DadosResumidosEvento getReturn() {
		return returnValue;
	}

	/**
	 * 
	 * @param returnValue
	 *          the value for the returnValue property
	 */
	public void setReturn(com.evbenix.sped.ws.evento.DadosResumidosEvento returnValue) {
		this.returnValue = returnValue;
	}

}
