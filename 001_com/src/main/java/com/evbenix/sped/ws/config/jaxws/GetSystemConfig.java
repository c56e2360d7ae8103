/*
 * Request wrapper for getSystemConfig that carries a single configName parameter, bound by JAXB
 * through the field.
 */
package com.evbenix.sped.ws.config.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getSystemConfig", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSystemConfig", namespace = "http://config.ws.sped.evbenix.com/")
public class GetSystemConfig
{

	/**
	 * Sent as the element configName in no namespace. Unlike the arg0 request in this package, the
	 * parameter keeps its own name in the XML.
	 */
	@XmlElement(name = "configName", namespace = "")
	private String configName;

	/**
	 * 
	 * @return returns String
	 */
	public String getConfigName()
	{
		return this.configName;
	}

	/**
	 * 
	 * @param configName
	 *            the value for the configName property
	 */
	public void setConfigName(String configName)
	{
		this.configName = configName;
	}

}
