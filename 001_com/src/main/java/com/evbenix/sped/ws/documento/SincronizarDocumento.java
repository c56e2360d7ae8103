/*
 * Request bean that carries two positional arguments, a String arg0 and an Integer arg1, which
 * propOrder writes in that order. Either one is null when its element is missing, and the bean
 * applies no checks to them.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de sincronizarDocumento complex type.
 * Request wrapper of the sincronizarDocumento operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sincronizarDocumento", propOrder = { "arg0", "arg1" })
public class SincronizarDocumento {

	protected String arg0;

	protected Integer arg1;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

	public Integer getArg1() {
		return arg1;
	}

	public void setArg1(Integer value) {
		this.arg1 = value;
	}

}
