/*
 * Request bean for deactivating one emitter chosen by its code; the code is a boxed Integer that
 * stays null when its element is absent.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de desativaEmitenteByCodigo complex type.
 * Request wrapper of the desativaEmitenteByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaEmitenteByCodigo", propOrder = { "codigo" })
public class DesativaEmitenteByCodigo {

	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
