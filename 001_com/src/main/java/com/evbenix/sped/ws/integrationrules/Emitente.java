/*
 * JAXB bean of an emitente as the services exchange it, bound directly by field in the propOrder
 * sequence. Boolean properties use "is" getters that return the wrapper, so an absent element
 * reads as null rather than false. In this document IntegrationRulesWSImpl reads only codigo and
 * fills only codigo, razaoSocial and cnpj.
 */
package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de emitente complex type.
 * The emitter (issuing company) as the services send it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emitente", propOrder = { "codigo", "razaoSocial", "fantasia", "cnpj", "logradouro", "numero", "complemento", "bairro", "cep", "municipio", "codigoMunicipio", "uf", "inscricaoEstadual", "inscEstadual", "email", "telefone", "incentivadorCultural", "optanteSimplesNacional", "gmt", "ativo", "online" })
public class Emitente {

	// The only field cadastrarIntegrationRules reads; a null code rejects the rule with "Emitente
	// nao encontrado".
	protected Integer codigo;

	protected String razaoSocial;

	protected String fantasia;

	// Held as a number, so leading zeros of the identifier are not kept in this field.
	protected Long cnpj;

	protected String logradouro;

	protected String numero;

	protected String complemento;

	protected String bairro;

	// Numeric too, so leading zeros are dropped here as well.
	protected Long cep;

	protected String municipio;

	protected Integer codigoMunicipio;

	// A Byte, so only values from -128 to 127 fit.
	protected Byte uf;

	// Two distinct properties, each bound to its own element; setting one leaves the other
	// unchanged.
	protected String inscricaoEstadual;

	protected String inscEstadual;

	protected String email;

	protected String telefone;

	protected Boolean incentivadorCultural;

	protected Boolean optanteSimplesNacional;

	protected Integer gmt;

	protected Boolean ativo;

	protected Boolean online;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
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

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long value) {
		this.cnpj = value;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String value) {
		this.logradouro = value;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String value) {
		this.numero = value;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String value) {
		this.complemento = value;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String value) {
		this.bairro = value;
	}

	public Long getCep() {
		return cep;
	}

	public void setCep(Long value) {
		this.cep = value;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String value) {
		this.municipio = value;
	}

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(Integer value) {
		this.codigoMunicipio = value;
	}

	public Byte getUf() {
		return uf;
	}

	public void setUf(Byte value) {
		this.uf = value;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String value) {
		this.inscricaoEstadual = value;
	}

	public String getInscEstadual() {
		return inscEstadual;
	}

	public void setInscEstadual(String value) {
		this.inscEstadual = value;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String value) {
		this.telefone = value;
	}

	// Returns the wrapper as stored; unboxing it when absent throws NullPointerException.
	public Boolean isIncentivadorCultural() {
		return incentivadorCultural;
	}

	public void setIncentivadorCultural(Boolean value) {
		this.incentivadorCultural = value;
	}

	public Boolean isOptanteSimplesNacional() {
		return optanteSimplesNacional;
	}

	public void setOptanteSimplesNacional(Boolean value) {
		this.optanteSimplesNacional = value;
	}

	public Integer getGmt() {
		return gmt;
	}

	public void setGmt(Integer value) {
		this.gmt = value;
	}

	public Boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean value) {
		this.ativo = value;
	}

	public Boolean isOnline() {
		return online;
	}

	public void setOnline(Boolean value) {
		this.online = value;
	}

}
