/*
 * JAXB bean for the retornarFilasRemotas request, carrying two positional string arguments, arg0
 * then arg1, in propOrder sequence.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarFilasRemotas complex type.
 * Request wrapper of the retornarFilasRemotas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilasRemotas", propOrder = { "arg0", "arg1" })
public class RetornarFilasRemotas {

	// Both strings stay null when their element is left out of the request.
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
