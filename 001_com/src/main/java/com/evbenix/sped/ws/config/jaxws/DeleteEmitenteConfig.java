/*
 * Request wrapper for the deleteEmitenteConfig operation, carrying configName and codigoEmitente,
 * which JAXB binds directly through the fields rather than the accessors.
 */
package com.evbenix.sped.ws.config.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element order as configName then codigoEmitente. Renaming either field
 * requires changing this list as well.
 */
@XmlRootElement(name = "deleteEmitenteConfig", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteEmitenteConfig", namespace = "http://config.ws.sped.evbenix.com/", propOrder =
{ "configName",
		"codigoEmitente" })
public class DeleteEmitenteConfig
{

	// The empty namespace keeps this child element unqualified even though the root element is in
	// the config namespace.
	@XmlElement(name = "configName", namespace = "")
	private String configName;
	// Boxed, so an absent codigoEmitente element leaves the field null instead of zero.
	@XmlElement(name = "codigoEmitente", namespace = "")
	private Integer codigoEmitente;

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

	/**
	 * 
	 * @return returns Integer
	 */
	public Integer getCodigoEmitente()
	{
		return this.codigoEmitente;
	}

	/**
	 * 
	 * @param codigoEmitente
	 *            the value for the codigoEmitente property
	 */
	public void setCodigoEmitente(Integer codigoEmitente)
	{
		this.codigoEmitente = codigoEmitente;
	}

}
