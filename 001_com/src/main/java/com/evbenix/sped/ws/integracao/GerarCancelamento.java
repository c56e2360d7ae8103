/*
 * JAXB request bean of gerarCancelamento, bound by field in the propOrder sequence. Its seven
 * elements arrive as the seven parameters of IntegracaoWSImpl.gerarCancelamento, which reads arg2
 * as the document key and arg6 as the emitente code.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de gerarCancelamento complex type.
 * Request wrapper of the gerarCancelamento operation: the queue and the six fields the interface
 * names arg1 to arg6.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gerarCancelamento", propOrder = { "codigoFila", "arg1", "arg2", "arg3", "arg4", "arg5", "arg6" })
public class GerarCancelamento {

	// A null code makes IntegracaoWSImpl.fila fall back to the first stored queue.
	protected Integer codigoFila;

	protected String arg1;
	protected String arg2;
	protected String arg3;
	protected String arg4;
	protected String arg5;
	protected Integer arg6;

	public Integer getCodigoFila() {
		return codigoFila;
	}

	public void setCodigoFila(Integer value) {
		this.codigoFila = value;
	}

}
