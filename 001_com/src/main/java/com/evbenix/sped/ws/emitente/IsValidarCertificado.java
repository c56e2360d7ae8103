/*
 * JAXB bean for the isValidarCertificado request; its single emitente travels under the positional
 * element name arg0.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isValidarCertificado complex type.
 * Request wrapper of the isValidarCertificado operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isValidarCertificado", propOrder = { "arg0" })
public class IsValidarCertificado {

	// Null when no arg0 element is present.
	protected Emitente arg0;

	public Emitente getArg0() {
		return arg0;
	}

	public void setArg0(Emitente value) {
		this.arg0 = value;
	}

}
