/*
 * Carries the Integer result of getNumeroUltimoLote as the unqualified "return" child of the
 * response element in the print namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getNumeroUltimoLoteResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNumeroUltimoLoteResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetNumeroUltimoLoteResponse {

	/**
	 * This element is not nillable, so a null Integer is omitted on marshal. An absent element
	 * unmarshals back to null, never to zero.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.lang.Integer _return;

	/**
	 * 
	 * @return returns java.lang.Integer
	 */
	public java.lang.Integer getReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(java.lang.Integer _return) {
		this._return = _return;
	}

}
