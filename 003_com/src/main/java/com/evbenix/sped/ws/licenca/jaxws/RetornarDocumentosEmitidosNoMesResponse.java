/*
 * A JAXB root element retornarDocumentosEmitidosNoMesResponse that holds a single Long in an
 * unqualified return child element. JAXB fills the field directly because of field access; the
 * getter and setter serve Java callers.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarDocumentosEmitidosNoMesResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEmitidosNoMesResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarDocumentosEmitidosNoMesResponse
{
	/**
	 * A boxed Long, so an absent return element leaves it null rather than zero.
	 */
	@XmlElement(name = "return", namespace = "")
	private Long _return;

	public RetornarDocumentosEmitidosNoMesResponse()
	{
		super();
	}

	/**
	 * Getter return
	 * 
	 * @return the _return
	 */
	public Long getReturn()
	{
		return _return;
	}

	/**
	 * Setter return
	 * 
	 * @param _return the _return to set
	 */
	public void setReturn(Long _return)
	{
		this._return = _return;
	}
}
