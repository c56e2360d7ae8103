/*
 * JAXB request bean of getListaGrupos; arg0 names the template whose root's direct child element
 * names are returned.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getListaGrupos complex type.
 * Request wrapper of the getListaGrupos operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getListaGrupos", propOrder = { "arg0" })
public class GetListaGrupos {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
