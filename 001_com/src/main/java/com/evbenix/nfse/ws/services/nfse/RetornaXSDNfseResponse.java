/*
 * Response bean for the retornaXSDNfse operation, whose only content is one string element.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornaXSDNfseResponse complex type.
 * Wrapper of the retornaXSDNfse operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaXSDNfseResponse", propOrder = { "_return" })
public class RetornaXSDNfseResponse {

	// return is a Java keyword, so the field is named _return and this annotation restores the XML
	// element name return.
	@XmlElement(name = "return")
	protected String _return;

	public String getReturn() {
		return _return;
	}

	public void setReturn(String value) {
		this._return = value;
	}

}
