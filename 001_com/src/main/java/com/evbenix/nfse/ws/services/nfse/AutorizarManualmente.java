/*
 * JAXB request wrapper carrying a document key and an emitente code. propOrder puts chave before
 * codigoEmitente in the XML.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de autorizarManualmente complex type.
 * Wrapper of the autorizarManualmente operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autorizarManualmente", propOrder = { "chave", "codigoEmitente" })
public class AutorizarManualmente {

	// Bound to the chave element through field access, and null when the element is absent.
	protected String chave;

	// Boxed so that an omitted element stays null instead of becoming 0.
	protected Integer codigoEmitente;

	public String getChave() {
		return chave;
	}

	public void setChave(String value) {
		this.chave = value;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

}
