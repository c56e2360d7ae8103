/*
 * JAXB request wrapper of the visualizarDocumentoEntrada operation, binding its two parameters as
 * the elements arg0 and then arg1. The server's implementation of that operation throws without
 * reading either value.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de visualizarDocumentoEntrada complex type.
 * Request wrapper of the visualizarDocumentoEntrada operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visualizarDocumentoEntrada", propOrder = { "arg0", "arg1" })
public class VisualizarDocumentoEntrada {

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
