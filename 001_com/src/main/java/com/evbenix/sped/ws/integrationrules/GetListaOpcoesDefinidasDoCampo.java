/*
 * JAXB request bean of getListaOpcoesDefinidasDoCampo. It selects template arg0, group arg1 and
 * field arg2; an unknown group or field makes IntegrationRulesWSImpl answer with an Exception
 * fault.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getListaOpcoesDefinidasDoCampo complex type.
 * Request wrapper of the getListaOpcoesDefinidasDoCampo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getListaOpcoesDefinidasDoCampo", propOrder = { "arg0", "arg1", "arg2" })
public class GetListaOpcoesDefinidasDoCampo {

	protected String arg0;

	protected String arg1;

	protected String arg2;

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

	public String getArg2() {
		return arg2;
	}

	public void setArg2(String value) {
		this.arg2 = value;
	}

}
