/*
 * JAXB bean holding the boolean return element of the isUtilizaIntegracaoOffLine reply.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isUtilizaIntegracaoOffLineResponse complex type.
 * Response wrapper of the isUtilizaIntegracaoOffLine operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaIntegracaoOffLineResponse", propOrder = { "_return" })
public class IsUtilizaIntegracaoOffLineResponse {

	// Mapped to the element return, which is a Java keyword. Because the field is primitive, it
	// reads false whenever the element is absent, so absence and a false answer look alike.
	@XmlElement(name = "return")
	protected boolean _return;

	public boolean isReturn() {
		return _return;
	}

	public void setReturn(boolean value) {
		this._return = value;
	}

}
