/*
 * JAXB bean for the getSchemaMunicipio element in the prefeitura namespace, carrying one Integer,
 * codigoMunicipio, as an unqualified child element.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSchemaMunicipio", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlRootElement(name = "getSchemaMunicipio", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetSchemaMunicipio {

	/**
	 * An Integer rather than an int, so an absent element unmarshals to null and a null value is
	 * left out when marshalling; callers must check for null before unboxing.
	 */
	@XmlElement(name = "codigoMunicipio", namespace = "")
	private Integer codigoMunicipio;

	/**
	 * 
	 * @return
	 *     returns Integer
	 */
	public Integer getCodigoMunicipio() {
		return this.codigoMunicipio;
	}

	/**
	 * 
	 * @param codigoMunicipio
	 *     the value for the codigoMunicipio property
	 */
	public void setCodigoMunicipio(Integer codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

}
