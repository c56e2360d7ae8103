/*
 * JAXB request wrapper for retornarPropriedadePorMunicipio, carrying a municipality code and a
 * property name that field access binds directly, codigoMunicipio first.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarPropriedadePorMunicipio complex type.
 * Request wrapper of the retornarPropriedadePorMunicipio operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPropriedadePorMunicipio", propOrder = { "codigoMunicipio", "propriedade" })
public class RetornarPropriedadePorMunicipio {

	// Integer rather than int, so an unset code stays null and is left out of the message.
	protected Integer codigoMunicipio;

	protected String propriedade;

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(Integer value) {
		this.codigoMunicipio = value;
	}

	public String getPropriedade() {
		return propriedade;
	}

	public void setPropriedade(String value) {
		this.propriedade = value;
	}

}
