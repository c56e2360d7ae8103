/*
 * Carries one Prefeitura as the content of the salvarPrefeitura request element, under an
 * unqualified child named prefeitura.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "salvarPrefeitura", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarPrefeitura", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class SalvarPrefeitura {

	/**
	 * Bound directly by field access. A null value drops the child element when marshalling, and a
	 * missing child leaves this field null.
	 */
	@XmlElement(name = "prefeitura", namespace = "")
	private com.evbenix.sped.model.Prefeitura prefeitura;

	/**
	 * 
	 * @return returns com.evbenix.sped.model.Prefeitura
	 */
	public com.evbenix.sped.model.Prefeitura getPrefeitura() {
		return prefeitura;
	}

	/**
	 *
	 * @param prefeitura
	 *            the value for the prefeitura property
	 */
	public void setPrefeitura(com.evbenix.sped.model.Prefeitura prefeitura) {
		// The object is kept by reference, not copied.
		this.prefeitura = prefeitura;
	}

}
