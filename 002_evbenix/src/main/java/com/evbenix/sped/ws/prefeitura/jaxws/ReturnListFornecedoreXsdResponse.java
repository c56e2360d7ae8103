/*
 * Wraps the list of FornecedorXsd results of returnListFornecedoreXsd as repeated unqualified
 * "return" children of the response element.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "returnListFornecedoreXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnListFornecedoreXsdResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ReturnListFornecedoreXsdResponse {

	/**
	 * JAXB reads and writes this list directly under field access, bypassing the accessors. It
	 * emits one "return" element per item, and none for a null or empty list.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.util.List<com.evbenix.sped.model.FornecedorXsd> _return;

	/**
	 * 
	 * @return returns java.util.List<com.evbenix.sped.model.FornecedorXsd>
	 */
	public java.util.List<com.evbenix.sped.model.FornecedorXsd> getReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(java.util.List<com.evbenix.sped.model.FornecedorXsd> _return) {
		// The list is stored as passed, so the caller and this object share it.
		this._return = _return;
	}

}
