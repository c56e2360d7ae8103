/*
 * Carries the boolean outcome of validaMunicipioJahCadastradaParaOutroFornecedor as the
 * unqualified "return" child of the response element.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "validaMunicipioJahCadastradaParaOutroFornecedorResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaMunicipioJahCadastradaParaOutroFornecedorResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ValidaMunicipioJahCadastradaParaOutroFornecedorResponse {

	/**
	 * A primitive boolean is always marshalled and defaults to false. An absent "return" element
	 * also leaves it false on unmarshal, so a missing value and false cannot be told apart.
	 */
	@XmlElement(name = "return", namespace = "")
	private boolean _return;

	/**
	 * 
	 * @return returns boolean
	 */
	public boolean isReturn() {
		return _return;
	}

	/**
	 *
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(boolean _return) {
		this._return = _return;
	}

}
