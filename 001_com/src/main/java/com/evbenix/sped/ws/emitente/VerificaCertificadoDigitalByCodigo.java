/*
 * JAXB bean for the verificaCertificadoDigitalByCodigo request, carrying one codigo element.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de verificaCertificadoDigitalByCodigo complex type.
 * Request wrapper of the verificaCertificadoDigitalByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaCertificadoDigitalByCodigo", propOrder = { "codigo" })
public class VerificaCertificadoDigitalByCodigo {

	// A boxed Integer, so a request that omits codigo leaves the field null rather than zero.
	protected Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

}
