/*
 * Request bean of the retornarQuantidadeEmpresas complex type: three filters (fantasia,
 * razaoSocial, registro) plus quantidade, which JAXB writes in propOrder order. Under FIELD access
 * JAXB uses the fields themselves, and each setter only replaces its field.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarQuantidadeEmpresas complex type.
 * Request wrapper of the retornarEmpresas operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmpresas", propOrder = { "fantasia", "razaoSocial", "registro", "quantidade" })
public class RetornarQuantidadeEmpresas {

	protected String fantasia;

	protected String razaoSocial;

	// Integer rather than int for registro and quantidade, so an element missing from the message
	// leaves null instead of zero, and a caller must check for null before unboxing.
	protected Integer registro;

	protected Integer quantidade;

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String value) {
		this.fantasia = value;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String value) {
		this.razaoSocial = value;
	}

	public Integer getRegistro() {
		return registro;
	}

	public void setRegistro(Integer value) {
		this.registro = value;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer value) {
		this.quantidade = value;
	}

}
