/*
 * JAXB bean for the isUtilizaIntegracaoWs request, whose one emitente element maps to the field by
 * direct field access.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de isUtilizaIntegracaoWs complex type.
 * Request wrapper of the isUtilizaIntegracaoWs operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaIntegracaoWs", propOrder = { "emitente" })
public class IsUtilizaIntegracaoWs {

	// Null when the request carries no emitente element.
	protected Emitente emitente;

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente value) {
		this.emitente = value;
	}

}
