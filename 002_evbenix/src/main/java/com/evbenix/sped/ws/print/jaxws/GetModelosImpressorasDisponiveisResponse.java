/*
 * Carries the String array result of getModelosImpressorasDisponiveis as repeated unqualified
 * "return" children of the response element in the print namespace.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getModelosImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getModelosImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetModelosImpressorasDisponiveisResponse {

	/**
	 * One "return" element is written per array entry. Being nillable, null values are written as
	 * elements marked xsi:nil instead of being left out.
	 */
	@XmlElement(name = "return", namespace = "", nillable = true)
	private java.lang.String[] _return;

	/**
	 * 
	 * @return returns java.lang.String[]
	 */
	public java.lang.String[] getReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(java.lang.String[] _return) {
		// The array reference is stored as given and shared with the caller.
		this._return = _return;
	}

}
