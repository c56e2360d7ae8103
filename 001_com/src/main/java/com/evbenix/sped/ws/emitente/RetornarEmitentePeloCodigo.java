/*
 * JAXB bean for the retornarEmitentePeloCodigo request, with one codigo element bound by field
 * access.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarEmitentePeloCodigo complex type.
 * Request wrapper of the retornarEmitentePeloCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCodigo", propOrder = { "codigo" })
public class RetornarEmitentePeloCodigo {

	// Null rather than zero when the request omits codigo, since the type is Integer.
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
