/*
 * Request bean for activating one emitter chosen by its code; the code is a boxed Integer and
 * stays null when the element is missing.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de ativaEmitenteByCodigo complex type.
 * Request wrapper of the ativaEmitenteByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaEmitenteByCodigo", propOrder = { "codigo" })
public class AtivaEmitenteByCodigo {

	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
