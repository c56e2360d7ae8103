/*
 * Request bean for the retornarMotivo operation that pairs a chave string with a codigoEmitente.
 * JAXB binds the fields directly and, as propOrder requires, writes chave before codigoEmitente.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarMotivo complex type.
 * Request wrapper of the retornarMotivo operation: the reason recorded for a document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarMotivo", propOrder = { "chave", "codigoEmitente" })
public class RetornarMotivo {

	protected String chave;

	// Boxed, so a missing value stays null instead of defaulting to zero.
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
