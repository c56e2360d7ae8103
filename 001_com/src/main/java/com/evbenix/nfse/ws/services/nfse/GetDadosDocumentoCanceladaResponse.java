/*
 * JAXB response wrapper whose only element is a byte array, exchanged base64-encoded.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosDocumentoCanceladaResponse complex type.
 * Wrapper of the getDadosDocumentoCancelada operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCanceladaResponse", propOrder = { "_return" })
public class GetDadosDocumentoCanceladaResponse {

	// Named _return because return is reserved in Java, while the XML element is still return.
	@XmlElement(name = "return")
	protected byte[] _return;

	// Returns the stored array itself, not a copy, so changes made by the caller show in this
	// object.
	public byte[] getReturn() {
		return _return;
	}

	public void setReturn(byte[] value) {
		this._return = value;
	}

}
