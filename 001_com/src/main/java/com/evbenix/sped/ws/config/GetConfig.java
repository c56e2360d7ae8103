/*
 * A JAXB request wrapper of getConfig. The implementation passes its single string argument to the
 * DAO's lookup and converts the result into a Config.
 */
package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getConfig complex type.
 * Request wrapper of the getConfig operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfig", propOrder = { "arg0" })
public class GetConfig {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
