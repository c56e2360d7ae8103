/*
 * Request bean for the retornaXSDNfse operation, holding a single codigoEmitente that JAXB binds
 * by field; the reply is read into RetornaXSDNfseResponse.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornaXSDNfse complex type.
 * Wrapper of the retornaXSDNfse operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaXSDNfse", propOrder = { "codigoEmitente" })
public class RetornaXSDNfse {

	// Null when unset, in which case the element is omitted.
	protected Integer codigoEmitente;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

}
