/*
 * JAXB response wrapper whose only content is the string result of
 * retornarPropriedadePorMunicipio.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarPropriedadePorMunicipioResponse complex type.
 * Wrapper of the retornarPropriedadePorMunicipio operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPropriedadePorMunicipioResponse", propOrder = { "_return" })
public class RetornarPropriedadePorMunicipioResponse {

	// The field has a leading underscore because return is a Java keyword, and the annotation maps
	// it back to the XML element return.
	@XmlElement(name = "return")
	protected String _return;

	public String getReturn() {
		return _return;
	}

	public void setReturn(String value) {
		this._return = value;
	}

}
