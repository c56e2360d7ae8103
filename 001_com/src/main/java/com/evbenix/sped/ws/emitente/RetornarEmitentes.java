/*
 * JAXB bean for the retornarEmitentes request: five positional arguments, arg0 to arg4, with two
 * strings between three integers, written in the order propOrder fixes.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarEmitentes complex type.
 * Request wrapper of the retornarEmitentes operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentes", propOrder = { "arg0", "arg1", "arg2", "arg3", "arg4" })
public class RetornarEmitentes {

	// All five arguments are wrapper or reference types, so each one the caller omits unmarshals
	// as null rather than as a default value.
	protected Integer arg0;

	protected String arg1;

	protected String arg2;

	protected Integer arg3;

	protected Integer arg4;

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

	public Integer getArg3() {
		return arg3;
	}

	public void setArg3(Integer value) {
		this.arg3 = value;
	}

	public Integer getArg4() {
		return arg4;
	}

	public void setArg4(Integer value) {
		this.arg4 = value;
	}

}
