/*
 * JAXB request body of getAvailableSchemaPackages with one string argument, arg0, which stays null
 * until it is set and is then written as the only element.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getAvailableSchemaPackages complex type.
 * Request wrapper of the getAvailableSchemaPackages operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableSchemaPackages", propOrder = { "arg0" })
public class GetAvailableSchemaPackages {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
