/*
 * JAXB response wrapper that holds the Long result of retornarQuantidadeNotasFiscaisFiltro.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasFiscaisFiltroResponse complex type.
 * Wrapper of the retornarQuantidadeNotasFiscaisFiltro operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasFiscaisFiltroResponse", propOrder = { "_return" })
public class RetornarQuantidadeNotasFiscaisFiltroResponse {

	// The field is named _return because return is reserved in Java, and @XmlElement maps it back.
	// As a Long, it stays null when the element is absent instead of becoming zero.
	@XmlElement(name = "return")
	protected Long _return;

	public Long getReturn() {
		return _return;
	}

	public void setReturn(Long value) {
		this._return = value;
	}

}
