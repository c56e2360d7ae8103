package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de buscarDadosDocumento complex type.
 * Request wrapper of the buscarDadosDocumento operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarDadosDocumento", propOrder = { "arg0", "arg1" })
public class BuscarDadosDocumento {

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
