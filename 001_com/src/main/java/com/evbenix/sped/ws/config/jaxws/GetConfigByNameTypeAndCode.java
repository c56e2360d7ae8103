/*
 * Request wrapper for getConfigByNameTypeAndCode whose single argument is a whole Config object,
 * which JAXB reads and writes through the field.
 */
package com.evbenix.sped.ws.config.jaxws;

import com.evbenix.sped.model.Config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getConfigByNameTypeAndCode", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfigByNameTypeAndCode", namespace = "http://config.ws.sped.evbenix.com/")
public class GetConfigByNameTypeAndCode
{

	/**
	 * Serialized under the positional name arg0 with no namespace. Callers must use that element
	 * name, and an omitted element leaves the field null.
	 */
	@XmlElement(name = "arg0", namespace = "")
	private Config arg0;

	/**
	 * 
	 * @return returns Config
	 */
	public Config getArg0()
	{
		return this.arg0;
	}

	/**
	 * 
	 * @param arg0
	 *            the value for the arg0 property
	 */
	public void setArg0(Config arg0)
	{
		this.arg0 = arg0;
	}

}
