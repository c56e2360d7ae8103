/*
 * JAXB bean for the enviarCartaCorrecaoCTe request, carrying the emitter code, a document key and
 * a justification text, written in that order as propOrder fixes.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de enviarCartaCorrecaoCTe complex type.
 * Request wrapper of the enviarEPEC operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCartaCorrecaoCTe", propOrder = { "codigoEmitente", "chaveDocumento", "justificativa" })
public class EnviarCartaCorrecaoCTe {

	// A boxed Integer: when codigoEmitente is absent the field holds null, not zero.
	protected Integer codigoEmitente;

	// Both strings are stored as received and are null when their elements are missing.
	protected String chaveDocumento;

	protected String justificativa;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public String getChaveDocumento() {
		return chaveDocumento;
	}

	public void setChaveDocumento(String value) {
		this.chaveDocumento = value;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String value) {
		this.justificativa = value;
	}

}
