/*
 * Request body for retornarDocumentosEmitidosNoMesEntrada, bound by field as arg0 then arg1.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarDocumentosEmitidosNoMesEntrada complex type.
 * Request wrapper of the retornarDocumentosEmitidosNoMesEntrada operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEmitidosNoMesEntrada", propOrder = { "arg0", "arg1" })
public class RetornarDocumentosEmitidosNoMesEntrada {

	// Emitter code. If it is null or unknown, the server fails with "Emitente ... não encontrado."
	// before counting.
	protected Integer arg0;

	protected String arg1;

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

}
