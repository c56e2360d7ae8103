/*
 * Serializable issuer profile with address, tax identifiers, contact data, flags and an optional
 * ParametroEmitente. Identity is the int codigo alone, used by both equals and hashCode, so two
 * instances with the same code but different data are equal and hash alike. Both constructors set
 * online to false; the int constructor also assigns the code, while the no-arg one leaves it at 0.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class Emitente implements Serializable {

	private static final long serialVersionUID = 651555358525165878L;

	private Long cep;

	private String bairro;

	private String logradouro;

	private String municipio;

	private Integer codigoMunicipio;

	private Long cnpj;

	private String fantasia;

	private String razaoSocial;

	private String inscricaoEstadual;

	/**
	 * Starts as true. The setter accepts null, in which case isAtivo returns null.
	 */
	private Boolean ativo = true;

	private int codigo;

	/**
	 * Protected and static, so subclasses log through the same Emitente category.
	 */
	protected static Logger logger = Logger.getLogger(Emitente.class);

	public Emitente(int codigo) {
		this.online = false;
		setCodigo(codigo);
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setCodigoMunicipio(Integer codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	/**
	 * Declared as a Boolean, but both constructors set it to false and the only setter takes a
	 * primitive. The unboxing in isOnline therefore never meets null along these paths.
	 */
	private Boolean online;

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	@Override
	public String toString() {
		// Joins the code, the result of StringDecoder.decode and the trade name into one string.
		return getCodigo() + StringDecoder.decode("") + getFantasia();
	}

	public String getFantasia() {
		return this.fantasia;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only codigo, to match equals. For example, codigo 5 hashes to 31 + 5 = 36.
		result = prime * result + codigo;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares only codigo, boxing both sides; every other field is ignored.
		Emitente other = (Emitente) obj;
		if (!new Integer(codigo).equals(new Integer(other.codigo)))
			return false;
		return true;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getBairro() {
		return bairro;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	private ParametroEmitente parametro;

	public void setParametro(ParametroEmitente parametro) {
		this.parametro = parametro;
	}

	public int getCodigo() {
		return codigo;
	}

	public Long getCep() {
		return cep;
	}

	public Boolean isAtivo() {
		return ativo;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	private Byte uf;

	public void setUf(Byte uf) {
		this.uf = uf;
	}

	public ParametroEmitente getParametro() {
		return parametro;
	}

	public Byte getUf() {
		return uf;
	}

	public Emitente() {
		this.online = false;
	}

	public boolean isOnline() {
		return online;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}


	/**
	 * inscEstadual is a separate field from inscricaoEstadual above. Each has its own accessors,
	 * and neither writes the other.
	 */
	private String inscEstadual;
	private String numero;
	private String complemento;
	private String email;
	private String telefone;
	private Boolean optanteSimplesNacional;
	private Boolean incentivadorCultural;
	/**
	 * Stored as a plain Integer with no range check.
	 */
	private Integer gmt;

	public String getInscEstadual() {
		return inscEstadual;
	}

	public void setInscEstadual(String inscEstadual) {
		this.inscEstadual = inscEstadual;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public Boolean getOptanteSimplesNacional() {
		return optanteSimplesNacional;
	}

	public void setOptanteSimplesNacional(Boolean optanteSimplesNacional) {
		this.optanteSimplesNacional = optanteSimplesNacional;
	}

	public Boolean getIncentivadorCultural() {
		return incentivadorCultural;
	}

	public void setIncentivadorCultural(Boolean incentivadorCultural) {
		this.incentivadorCultural = incentivadorCultural;
	}

	public Integer getGmt() {
		return gmt;
	}

	public void setGmt(Integer gmt) {
		this.gmt = gmt;
	}

}
