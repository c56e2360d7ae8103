/*
 * Request body for converterEmitente with a single string element, arg0, bound directly to the
 * field; a missing element leaves it null.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de converterEmitente complex type.
 * Request wrapper of the converterEmitente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "converterEmitente", propOrder = { "arg0" })
public class ConverterEmitente {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
