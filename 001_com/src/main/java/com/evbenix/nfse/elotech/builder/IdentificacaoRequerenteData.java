/*
 * Plain holder with no validation: every field starts null, and each setter stores its value
 * exactly as passed.
 */
package com.evbenix.nfse.elotech.builder;

/**
 * The requester's identification that every Elotech request carries (IdentificacaoRequerente):
 * CNPJ, municipal registration, the service password as stored (IdentificacaoRequerenteBuilder
 * decodes it) and the Homologa flag ("true" or "false").
 */
public class IdentificacaoRequerenteData {

	private String cnpj;

	private String inscricaoMunicipal;

	/**
	 * Kept in whatever form it was set; nothing in this class transforms it.
	 */
	private String senha;

	/**
	 * A String rather than a boolean, so the text set here is carried through unchanged.
	 */
	private String homologa;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getHomologa() {
		return homologa;
	}

	public void setHomologa(String homologa) {
		this.homologa = homologa;
	}
}
