/*
 * Carries the four arguments of the retornaInformacoesIntegracao operation as a JAXB bean with
 * field access. In XML the elements follow propOrder, not the order of the accessors.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornaInformacoesIntegracao complex type.
 * Wrapper of the retornaInformacoesIntegracao operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaInformacoesIntegracao", propOrder = { "codigoMunicipio", "operacao", "grupo", "campo" })
public class RetornaInformacoesIntegracao {

	// Boxed Integer, so null means the element is absent from the message rather than zero.
	protected Integer codigoMunicipio;

	// Plain strings that nothing here checks or trims before they are sent.
	protected String operacao;

	protected String grupo;

	protected String campo;

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(Integer value) {
		this.codigoMunicipio = value;
	}

	public String getOperacao() {
		return operacao;
	}

	public void setOperacao(String value) {
		this.operacao = value;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String value) {
		this.grupo = value;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String value) {
		this.campo = value;
	}

}
