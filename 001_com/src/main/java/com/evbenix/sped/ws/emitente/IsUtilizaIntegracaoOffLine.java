/*
 * JAXB bean for the isUtilizaIntegracaoOffLine request, carrying one emitente element.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isUtilizaIntegracaoOffLine complex type.
 * Request wrapper of the isUtilizaIntegracaoOffLine operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaIntegracaoOffLine", propOrder = { "emitente" })
public class IsUtilizaIntegracaoOffLine {

	// Left null when the request carries no emitente element; the getter passes that null on
	// unchanged.
	protected Emitente emitente;

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente value) {
		this.emitente = value;
	}

}
