/*
 * Holds the Integer result of retornarQuantidadeFornecedorXsd as the single unqualified "return"
 * child of the response element, read and set through plain accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeFornecedorXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeFornecedorXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class RetornarQuantidadeFornecedorXsdResponse {

	/**
	 * Field access binds this field directly. The element name is given explicitly because
	 * "return" is a Java keyword.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.lang.Integer _return;

	/**
	 * 
	 * @return returns java.lang.Integer
	 */
	public java.lang.Integer getReturn() {
		// Null here means the element was absent, since it is not nillable.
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
