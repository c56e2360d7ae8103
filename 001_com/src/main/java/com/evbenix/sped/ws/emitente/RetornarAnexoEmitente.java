/*
 * JAXB bean for the retornarAnexoEmitente request, carrying one codigo element.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarAnexoEmitente complex type.
 * Request wrapper of the retornarAnexoEmitente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitente", propOrder = { "codigo" })
public class RetornarAnexoEmitente {

	// An Integer wrapper, so a request without codigo keeps null here instead of zero.
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
