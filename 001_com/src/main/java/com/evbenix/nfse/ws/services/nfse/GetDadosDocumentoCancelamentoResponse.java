/*
 * JAXB response wrapper carrying a single byte array result, base64-encoded on the wire.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosDocumentoCancelamentoResponse complex type.
 * Wrapper of the getDadosDocumentoCancelamento operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelamentoResponse", propOrder = { "_return" })
public class GetDadosDocumentoCancelamentoResponse {

	// The element name return is kept on the wire, while the Java field must be called _return.
	@XmlElement(name = "return")
	protected byte[] _return;

	// Hands out the array reference directly, without copying it.
	public byte[] getReturn() {
		return _return;
	}

	public void setReturn(byte[] value) {
		this._return = value;
	}

}
