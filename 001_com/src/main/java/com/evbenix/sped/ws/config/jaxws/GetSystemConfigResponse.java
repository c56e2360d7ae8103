/*
 * Response wrapper for getSystemConfig that holds the single Config looked up by configName,
 * marshalled directly from the field.
 */
package com.evbenix.sped.ws.config.jaxws;

import com.evbenix.sped.model.Config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getSystemConfigResponse", namespace = "http://config.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSystemConfigResponse", namespace = "http://config.ws.sped.evbenix.com/")
public class GetSystemConfigResponse
{

	/**
	 * The XML name return is kept while the Java field uses _return to avoid the keyword. When the
	 * field is null, the response root is left empty.
	 */
	@XmlElement(name = "return", namespace = "")
	private Config _return;

	/**
	 * 
	 * @return returns Config
	 */
	public Config getReturn()
	{
		return this._return;
	}

	/**
	 * 
	 * @param _return
	 *            the value for the _return property
	 */
	public void setReturn(Config _return)
	{
		this._return = _return;
	}

}
