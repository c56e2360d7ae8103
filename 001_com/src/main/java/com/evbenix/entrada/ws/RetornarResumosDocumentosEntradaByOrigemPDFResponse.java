/*
 * Holds the byte array answer of the PDF summaries call as a JAXBElement, so the element's
 * qualified name and nil flag travel with the data.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarResumosDocumentosEntradaByOrigemPDFResponse", propOrder = { "_return" })
public class RetornarResumosDocumentosEntradaByOrigemPDFResponse {

	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;

	// Callers check the result for null before calling getValue().
	public JAXBElement<byte[]> getReturn() {
		return _return;
	}

	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}

}
