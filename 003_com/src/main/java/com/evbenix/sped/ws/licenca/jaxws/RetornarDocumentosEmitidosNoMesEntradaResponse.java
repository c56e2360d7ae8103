/*
 * A JAXB root element retornarDocumentosEmitidosNoMesEntradaResponse whose only content is a Long
 * in an unqualified child element named return. Its shape matches
 * RetornarDocumentosEmitidosNoMesResponse; only the root element name differs.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarDocumentosEmitidosNoMesEntradaResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEmitidosNoMesEntradaResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarDocumentosEmitidosNoMesEntradaResponse
{
	/**
	 * A Long can hold counts beyond the int range. The field stays null when the incoming XML has
	 * no return element.
	 */
	@XmlElement(name = "return", namespace = "")
	private java.lang.Long _return;

	public RetornarDocumentosEmitidosNoMesEntradaResponse()
	{
		super();
	}

	/**
	 * Getter return
	 * 
	 * @return the _return
	 */
	public java.lang.Long getReturn()
	{
		return _return;
	}

	/**
	 * Setter return
	 * 
	 * @param _return the _return to set
	 */
	public void setReturn(java.lang.Long _return)
	{
		this._return = _return;
	}

}
