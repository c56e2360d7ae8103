/*
 * A JAXB root element retornarLicencaModuloResponse that wraps one com.evbenix.sped.model.Licenca
 * in an unqualified return child. The Licenca type must itself be mappable by JAXB for marshalling
 * to succeed.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarLicencaModuloResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencaModuloResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarLicencaModuloResponse
{
	/**
	 * Holds the Licenca reference itself. The nested element's content follows the JAXB mapping of
	 * the Licenca class.
	 */
	@XmlElement(name = "return", namespace = "")
	private com.evbenix.sped.model.Licenca _return;

	public RetornarLicencaModuloResponse()
	{
		super();
	}

	/**
	 * Getter return
	 * 
	 * @return the _return
	 */
	public com.evbenix.sped.model.Licenca getReturn()
	{
		return _return;
	}

	/**
	 * Setter return
	 * 
	 * @param _return the _return to set
	 */
	public void setReturn(com.evbenix.sped.model.Licenca _return)
	{
		this._return = _return;
	}
}
