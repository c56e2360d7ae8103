/*
 * JAXB bean holding the Long return element of the retornarQuantidadeEmitentesStatus reply.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeEmitentesStatusResponse complex type.
 * Response wrapper of the retornarQuantidadeEmitentesStatus operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmitentesStatusResponse", propOrder = { "_return" })
public class RetornarQuantidadeEmitentesStatusResponse {

	// The element name return is a Java keyword, hence _return. The field is a Long wrapper, so a
	// reply without the element reads as null, not zero.
	@XmlElement(name = "return")
	protected Long _return;

	public Long getReturn() {
		return _return;
	}

	public void setReturn(Long value) {
		this._return = value;
	}

}
