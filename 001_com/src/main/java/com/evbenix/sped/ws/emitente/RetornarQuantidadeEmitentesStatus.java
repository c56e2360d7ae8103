/*
 * JAXB bean for the retornarQuantidadeEmitentesStatus request. It has the same shape as
 * retornarQuantidadeEmitentes: Integer arg0, then the strings arg1 and arg2.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeEmitentesStatus complex type.
 * Request wrapper of the retornarQuantidadeEmitentesStatus operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmitentesStatus", propOrder = { "arg0", "arg1", "arg2" })
public class RetornarQuantidadeEmitentesStatus {

	// Fields are bound directly by field access in propOrder order; an omitted argument stays null
	// and never takes a default value.
	protected Integer arg0;

	protected String arg1;

	protected String arg2;

	public Integer getArg0() {
		return arg0;
	}

	public void setArg0(Integer value) {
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
