/*
 * JAXB request wrapper for getDadosDocumentoCancelamento, holding a key and an emitente code in
 * chave-then-codigoEmitente order.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosDocumentoCancelamento complex type.
 * Wrapper of the getDadosDocumentoCancelamento operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumentoCancelamento", propOrder = { "chave", "codigoEmitente" })
public class GetDadosDocumentoCancelamento {

	// Sent as the chave element and left null when the element is missing.
	protected String chave;

	// Boxed so that an omitted emitente code is null, never 0.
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
