/*
 * Carries one FornecedorXsd as the content of the salvarFornecedorXsd request element, bound under
 * an unqualified child named fornecedorXsd.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "salvarFornecedorXsd", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarFornecedorXsd", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class SalvarFornecedorXsd {

	/**
	 * JAXB binds this field directly under field access. A null value leaves the child element out
	 * on marshal, and an absent child unmarshals to null.
	 */
	@XmlElement(name = "fornecedorXsd", namespace = "")
	private com.evbenix.sped.model.FornecedorXsd fornecedorXsd;

	/**
	 * 
	 * @return returns com.evbenix.sped.model.FornecedorXsd
	 */
	public com.evbenix.sped.model.FornecedorXsd getFornecedorXsd() {
		return fornecedorXsd;
	}

	/**
	 *
	 * @param fornecedorXsd
	 *            the value for the fornecedorXsd property
	 */
	public void setFornecedorXsd(com.evbenix.sped.model.FornecedorXsd fornecedorXsd) {
		// Stores the reference itself, so later changes to the passed object show through here.
		this.fornecedorXsd = fornecedorXsd;
	}

}
