/*
 * JAXB response wrapper carrying the operation's result as a single byte array element.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosEnvioCompactadoTipoIntegracaoOffLineResponse complex type.
 * Wrapper of the getDadosEnvioCompactadoTipoIntegracaoOffLine operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoTipoIntegracaoOffLineResponse", propOrder = { "_return" })
public class GetDadosEnvioCompactadoTipoIntegracaoOffLineResponse {

	// The wire name stays return even though the Java field must be _return; JAXB maps byte[] to
	// base64Binary.
	@XmlElement(name = "return")
	protected byte[] _return;

	// Returns the stored array reference, not a copy.
	public byte[] getReturn() {
		return _return;
	}

	// Stores the caller's array without copying it. JAXB fills the field directly during
	// unmarshalling because of FIELD access.
	public void setReturn(byte[] value) {
		this._return = value;
	}

}
