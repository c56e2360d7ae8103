/*
 * Response wrapper for retornarXmlEnvio, returning a byte array under one return element.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarXmlEnvioResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarXmlEnvioResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarXmlEnvioResponse {

	/**
	 * Sent as base64Binary. Because it is nillable, a null array appears as an empty return
	 * element marked xsi:nil rather than being omitted.
	 */
	@XmlElement(name = "return", namespace = "", nillable = true)
	private byte[] returnValue;

	/**
	 * 
	 * @return returns byte[]
	 */
	public byte[] getReturn() {
		return returnValue;
	}

	/**
	 * 
	 * @param returnValue
	 *          the value for the returnValue property
	 */
	public void setReturn(byte[] returnValue) {
		// Keeps the caller's array, not a copy.
		this.returnValue = returnValue;
	}

}
