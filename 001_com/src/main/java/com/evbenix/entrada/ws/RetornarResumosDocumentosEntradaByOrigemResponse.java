/*
 * Holds the summary list returned by the summaries call, which JAXB fills through the field.
 */
package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarResumosDocumentosEntradaByOrigemResponse", propOrder = { "_return" })
public class RetornarResumosDocumentosEntradaByOrigemResponse {

	@XmlElement(name = "return", required = true)
	protected List<DadosResumidosDocumentoEntrada> _return;

	// Creates the list on first use and returns the live list itself, so callers add to it, and
	// the result is never null.
	public List<DadosResumidosDocumentoEntrada> getReturn() {
		if (_return == null) {
			_return = new ArrayList<DadosResumidosDocumentoEntrada>();
		}
		return this._return;
	}

}
