/*
 * Fault detail for SaveConfigException in the config namespace, carrying only a text message that
 * JAXB reads and writes through the field.
 */
package com.evbenix.sped.ws.config.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "SaveConfigException", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveConfigException", namespace = "http://config.ws.sped.evbenix.com/")
public class SaveConfigExceptionBean
{

	/**
	 * Has no XmlElement annotation, so field access maps it under its default element name,
	 * message.
	 */
	private String message;

	/**
	 * 
	 * @return returns String
	 */
	public String getMessage()
	{
		return this.message;
	}

	/**
	 * 
	 * @param message
	 *            the value for the message property
	 */
	public void setMessage(String message)
	{
		this.message = message;
	}

}
