/*
 * JAXB response wrapper holding one boolean result element.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de existeConfiguracaoIndaiatubaResponse complex type.
 * Wrapper of the existeConfiguracaoIndaiatuba operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "existeConfiguracaoIndaiatubaResponse", propOrder = { "_return" })
public class ExisteConfiguracaoIndaiatubaResponse {

	// The field is named _return because return is a Java keyword, but the XML element keeps the
	// name return.
	@XmlElement(name = "return")
	protected boolean _return;

	// The field is a primitive boolean, so a response without the element reads as false, never
	// null.
	public boolean isReturn() {
		return _return;
	}

	public void setReturn(boolean value) {
		this._return = value;
	}

}
