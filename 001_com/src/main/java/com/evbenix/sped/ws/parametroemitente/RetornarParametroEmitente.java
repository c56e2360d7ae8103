/*
 * Request wrapper whose single element, codigo, is bound to XML through its field.
 */
package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarParametroEmitente complex type.
 * Request wrapper of the retornarParametroEmitente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroEmitente", propOrder = { "codigo" })
public class RetornarParametroEmitente {

	// A boxed Integer, so a request without the element leaves it null instead of zero; nothing in
	// this class checks its value.
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
