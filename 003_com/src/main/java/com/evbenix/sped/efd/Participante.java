/*
 * Holds one participant's identification and address for EFD records as plain mutable fields;
 * three setters normalize their input: setCodigoPais overwrites UF and municipality for a foreign
 * country, and the CNPJ and CPF setters turn zero into null.
 */
package com.evbenix.sped.efd;

import unnamed.StringDecoder;

/**
 * Dados do participante informado nos registros do EFD.
 * Para país diferente do Brasil (1058), UF e município recebem os valores de exterior.
 */
public class Participante {
	
	private String codigo;
	
	private String nome;
	
	private Integer codigoPais;
	
	private String suframa;
	
	private String uf;
	
	private Long cnpj;
	
	private Long cpf;
	
	private String inscricaoEstadual;
	
	private Integer codigoMunicipio;
	
	private String logradouroEndereco;
	
	private String numeroEndereco;
	
	private String complementoEndereco;
	
	private String bairroEndereco;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Ajusta o código do país; fora do Brasil (1058) preenche UF e município de exterior.
	 * @param codigoPais
	 */
	public void setCodigoPais(Integer codigoPais) {
		this.codigoPais = codigoPais;
		// A null country code is stored as is and leaves UF and municipality untouched.
		if(this.codigoPais != null) {
			// Integer.equals compares values, so any 1058 matches; another code, e.g. 840,
			// overwrites UF and sets the municipality to 9999999.
			if(!this.codigoPais.equals(1058)) {
				// Order matters: a later setUf or setCodigoMunicipio replaces these values, and
				// setting the country back to 1058 does not restore the earlier ones.
				setUf(StringDecoder.decode(""));
				setCodigoMunicipio(9999999);
			}
		}
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setLogradouroEndereco(String logradouroEndereco) {
		this.logradouroEndereco = logradouroEndereco;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getLogradouroEndereco() {
		return logradouroEndereco;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		// A CNPJ of 0 is stored as null, so getCnpj never returns 0; null passes through
		// unchanged.
		if(cnpj != null && cnpj.equals(0L))
			cnpj = null;
		this.cnpj = cnpj;
	}

	public String getSuframa() {
		return suframa;
	}

	public void setBairroEndereco(String bairroEndereco) {
		this.bairroEndereco = bairroEndereco;
	}

	public void setCodigoMunicipio(Integer codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public Integer getCodigoPais() {
		return codigoPais;
	}

	public void setNumeroEndereco(String numeroEndereco) {
		this.numeroEndereco = numeroEndereco;
	}

	public String getUf() {
		return uf;
	}

	public void setCpf(Long cpf) {
		// Same rule as setCnpj: 0 becomes null, so getCpf never returns 0.
		if(cpf != null && cpf.equals(0L))
			cpf = null;
		this.cpf = cpf;
	}

	public void setComplementoEndereco(String complementoEndereco) {
		this.complementoEndereco = complementoEndereco;
	}

	public void setSuframa(String suframa) {
		this.suframa = suframa;
	}

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public String getNumeroEndereco() {
		return numeroEndereco;
	}

	public String getBairroEndereco() {
		return bairroEndereco;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getComplementoEndereco() {
		return complementoEndereco;
	}

	public Long getCpf() {
		return cpf;
	}
}
