/*
 * Carries one Integer, codigoIBGE, as the sole unqualified child of the
 * validaMunicipioJahCadastradaParaOutroFornecedor request element.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "validaMunicipioJahCadastradaParaOutroFornecedor", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaMunicipioJahCadastradaParaOutroFornecedor", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ValidaMunicipioJahCadastradaParaOutroFornecedor {

	/**
	 * As a boxed Integer this may be null. JAXB then omits the element on marshal, and an absent
	 * element unmarshals back to null rather than zero.
	 */
	@XmlElement(name = "codigoIBGE", namespace = "")
	private java.lang.Integer codigoIBGE;

	/**
	 * 
	 * @return returns java.lang.Integer
	 */
	public java.lang.Integer getCodigoIBGE() {
		return codigoIBGE;
	}

	/**
	 *
	 * @param codigoIBGE
	 *            the value for the codigoIBGE property
	 */
	public void setCodigoIBGE(java.lang.Integer codigoIBGE) {
		this.codigoIBGE = codigoIBGE;
	}

}
