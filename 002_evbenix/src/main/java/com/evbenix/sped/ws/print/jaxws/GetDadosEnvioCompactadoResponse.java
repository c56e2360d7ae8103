/*
 * Carries the byte-array result of getDadosEnvioCompactado as the nillable, unqualified "return"
 * child of the response element in the print namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosEnvioCompactadoResponse {

	/**
	 * The array is sent as base64 text. The nillable flag makes a null array appear as an xsi:nil
	 * element rather than vanish.
	 */
	@XmlElement(name = "return", namespace = "", nillable = true)
	private byte[] _return;

	/**
	 * 
	 * @return returns byte[]
	 */
	public byte[] getReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(byte[] _return) {
		// The array is shared with the caller, not copied.
		this._return = _return;
	}

}
