/*
 * Response body for converterEmitente, holding one string.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de converterEmitenteResponse complex type.
 * Response wrapper of the converterEmitente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "converterEmitenteResponse", propOrder = { "_return" })
public class ConverterEmitenteResponse {

	// The XML element is named return, a Java keyword, so the field is _return and the annotation
	// restores the element name.
	@XmlElement(name = "return")
	protected String _return;

	public String getReturn() {
		return _return;
	}

	public void setReturn(String value) {
		this._return = value;
	}

}
