/*
 * Carries one DadosDistribuicao as the unqualified "return" child of the getDadosEnvioResponse
 * element in the print namespace, set and read through plain accessors.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosEnvioResponse {

	/**
	 * Unlike the byte-array responses beside it, this element is not nillable. A null value is
	 * left out entirely on marshal, and a missing element unmarshals to null.
	 */
	@XmlElement(name = "return", namespace = "")
	private com.evbenix.sped.input.typefactory.DadosDistribuicao _return;

	/**
	 * 
	 * @return returns com.evbenix.sped.input.typefactory.DadosDistribuicao
	 */
	public com.evbenix.sped.input.typefactory.DadosDistribuicao getReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(com.evbenix.sped.input.typefactory.DadosDistribuicao _return) {
		// Keeps the reference to the passed object without copying it.
		this._return = _return;
	}

}
