/*
 * A JAXB bean bound by field access, marshalled in the order codigo, cnpj, razaoSocial, fantasia,
 * pessoaJuridica.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de empresa complex type.
 * A company of the portal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empresa", propOrder = { "codigo", "cnpj", "razaoSocial", "fantasia", "pessoaJuridica" })
public class Empresa {

	protected Integer codigo;

	// A number, so a CNPJ's leading zeros are not kept and must be padded back to 14 digits for
	// display.
	protected Long cnpj;

	protected String razaoSocial;

	protected String fantasia;

	// Primitive, unlike the other fields, so an absent element reads as false rather than null.
	protected boolean pessoaJuridica;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long value) {
		this.cnpj = value;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String value) {
		this.razaoSocial = value;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String value) {
		this.fantasia = value;
	}

	public boolean isPessoaJuridica() {
		return pessoaJuridica;
	}

	public void setPessoaJuridica(boolean value) {
		this.pessoaJuridica = value;
	}

}
