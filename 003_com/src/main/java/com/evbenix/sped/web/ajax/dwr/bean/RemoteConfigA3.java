/*
 * DWR data transfer object that carries A3 certificate device configuration between the page and
 * the server: model, generated configuration text, additional configuration, slot list index and
 * alias. It only holds values through plain accessors and does no checking or defaulting.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

/**
 * Classe para transferencia de configuracao A3.
 */
@org.directwebremoting.annotations.DataTransferObject
public class RemoteConfigA3 implements Serializable
{
	private static final long serialVersionUID = -8830697043723713540L;

	@org.directwebremoting.annotations.RemoteProperty
	private String modelo;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String configGerado;

	@org.directwebremoting.annotations.RemoteProperty
	private String configAdicional;
	
	/**
	 * Declared as Integer rather than int, so a page that omits it leaves null here instead of
	 * zero. Code that reads it must handle that case.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Integer slotListIndex;
	
	/**
	 * The alias is kept as the page sent it. Accessor order in the class does not affect how DWR
	 * maps the properties.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private String alias;

	public String getAlias()
	{
		return alias;
	}

	public void setAlias( String alias )
	{
		this.alias = alias;
	}

	public String getModelo()
	{
		return modelo;
	}

	public void setModelo( String modelo )
	{
		this.modelo = modelo;
	}

	public String getConfigGerado()
	{
		return configGerado;
	}

	public void setConfigGerado( String configGerado )
	{
		this.configGerado = configGerado;
	}

	public String getConfigAdicional()
	{
		return configAdicional;
	}

	public void setConfigAdicional( String configAdicional )
	{
		this.configAdicional = configAdicional;
	}

	public Integer getSlotListIndex()
	{
		return slotListIndex;
	}

	public void setSlotListIndex( Integer slotListIndex )
	{
		this.slotListIndex = slotListIndex;
	}
}
