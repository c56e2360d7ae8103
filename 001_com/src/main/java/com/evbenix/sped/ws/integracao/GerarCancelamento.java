package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de gerarCancelamento complex type.
 * Request wrapper of the enviarImpressaoFormatoXML operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gerarCancelamento", propOrder = { "codigoFila", "conteudo" })
public class GerarCancelamento {

	protected Integer codigoFila;

	protected String conteudo;

	public Integer getCodigoFila() {
		return codigoFila;
	}

	public void setCodigoFila(Integer value) {
		this.codigoFila = value;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String value) {
		this.conteudo = value;
	}

}
