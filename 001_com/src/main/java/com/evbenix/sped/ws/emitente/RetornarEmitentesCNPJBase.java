/*
 * JAXB bean for the retornarEmitentesCNPJBase request, carrying two positional Integer arguments,
 * arg0 then arg1, in the order propOrder fixes.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarEmitentesCNPJBase complex type.
 * Request wrapper of the retornarEmitentesCNPJBase operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesCNPJBase", propOrder = { "arg0", "arg1" })
public class RetornarEmitentesCNPJBase {

	// Both arguments are boxed, so either one left out of the request stays null.
	protected Integer arg0;

	protected Integer arg1;

	public Integer getArg0() {
		return arg0;
	}

	public void setArg0(Integer value) {
		this.arg0 = value;
	}

	public Integer getArg1() {
		return arg1;
	}

	public void setArg1(Integer value) {
		this.arg1 = value;
	}

}
