/*
 * JAXB request body of registrarEntradaDeDocumento: a key, a user identifier and an emitter code,
 * written in that order.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de registrarEntradaDeDocumento complex type.
 * Request wrapper of the registrarEntradaDeDocumento operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registrarEntradaDeDocumento", propOrder = { "chave", "identificadorUsuario", "codigoEmitente" })
public class RegistrarEntradaDeDocumento {

	// A null key or user identifier leaves its element out of the XML, unlike the emitter code.
	protected String chave;

	protected String identificadorUsuario;

	// A primitive int: it is always written, and an absent element reads as 0, so 0 cannot be told
	// apart from a missing code.
	protected int codigoEmitente;

	public String getChave() {
		return chave;
	}

	public void setChave(String value) {
		this.chave = value;
	}

	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	public void setIdentificadorUsuario(String value) {
		this.identificadorUsuario = value;
	}

	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}

}
