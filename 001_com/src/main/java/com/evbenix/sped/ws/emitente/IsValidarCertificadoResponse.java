/*
 * JAXB bean holding the boolean return element of the isValidarCertificado reply.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isValidarCertificadoResponse complex type.
 * Response wrapper of the isValidarCertificado operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isValidarCertificadoResponse", propOrder = { "_return" })
public class IsValidarCertificadoResponse {

	// The element return is a keyword in Java, hence the field name. The field is primitive, so a
	// missing element reads as false.
	@XmlElement(name = "return")
	protected boolean _return;

	public boolean isReturn() {
		return _return;
	}

	public void setReturn(boolean value) {
		this._return = value;
	}

}
