/*
 * JAXB bean for the retornarAnexoEmitentePeloCodigo request, whose one codigo element maps
 * straight to the field.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarAnexoEmitentePeloCodigo complex type.
 * Request wrapper of the retornarAnexoEmitentePeloCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCodigo", propOrder = { "codigo" })
public class RetornarAnexoEmitentePeloCodigo {

	// A boxed Integer: an absent codigo element leaves it null, which is distinct from a code of
	// zero.
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
