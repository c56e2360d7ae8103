/*
 * JAXB request bean of getListaCamposDoGrupo. arg0 names the layout template
 * integration/<arg0>.xml, and arg1 names the group whose direct child element names come back.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getListaCamposDoGrupo complex type.
 * Request wrapper of the getListaCamposDoGrupo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getListaCamposDoGrupo", propOrder = { "arg0", "arg1" })
public class GetListaCamposDoGrupo {

	protected String arg0;

	protected String arg1;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

	public String getArg1() {
		return arg1;
	}

	public void setArg1(String value) {
		this.arg1 = value;
	}

}
