/*
 * JAXB bean for the getSchemaMunicipioResponse element in the prefeitura namespace, carrying one
 * string in an unqualified child element named return.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSchemaMunicipioResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlRootElement(name = "getSchemaMunicipioResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetSchemaMunicipioResponse {

	/**
	 * Field access binds this field directly, so the getter and setter are not used by JAXB; a
	 * null value leaves the return element out.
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
