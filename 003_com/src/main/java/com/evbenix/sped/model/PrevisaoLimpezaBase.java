/*
 * Holds twenty-four Integer counters, three per category, for Lotes, Impressoes, Inutilizacoes,
 * DocumentosHomologacao, DocEntrada, Historico, Cancelamentos and Documentos. Each counter in a
 * category has the prefix antes, depois or rest. Other code fills the counters through the setters
 * and reads them back; the class computes nothing itself. It defines no equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.evbenix.sped.model;

public class PrevisaoLimpezaBase {

	/**
	 * Each counter is an Integer wrapper left null until its setter runs. Callers must check for
	 * null before doing arithmetic, since auto-unboxing a null throws NullPointerException.
	 */
	private Integer restLotes;
	private Integer depoisImpressoes;
	private Integer antesInutilizacoes;
	private Integer restImpressoes;
	private Integer antesDocumentosHomologacao;
	private Integer restDocEntrada;
	private Integer antesHistorico;
	private Integer restHistorico;
	/**
	 * This field's accessors are spelled getAntesimpressoes and setAntesimpressoes. Bean tools and
	 * expression languages therefore see the property name antesimpressoes, not antesImpressoes.
	 */
	private Integer antesImpressoes;
	private Integer restInutilizacoes;
	private Integer restCancelamentos;
	private Integer antesCancelamentos;
	private Integer antesDocumentos;
	private Integer depoisInutilizacoes;
	private Integer restDocumentosHomologacao;
	private Integer depoisLotes;
	private Integer restDocumentos;
	private Integer antesDocEntrada;
	private Integer depoisCancelamentos;
	private Integer depoisHistorico;
	private Integer antesLotes;
	private Integer depoisDocEntrada;
	private Integer depoisDocumentosHomologacao;
	private Integer depoisDocumentos;

	/**
	 * The setters store whatever value comes in, including null or negative numbers. No relation
	 * between a category's antes, depois and rest values is checked here, so any such rule must be
	 * kept by the code that fills the object.
	 */
	public Integer getAntesDocumentos() {
		return antesDocumentos;
	}

	public Integer getRestLotes() {
		return restLotes;
	}

	public void setRestDocumentosHomologacao(Integer restDocumentosHomologacao) {
		this.restDocumentosHomologacao = restDocumentosHomologacao;
	}

	public Integer getAntesDocumentosHomologacao() {
		return antesDocumentosHomologacao;
	}

	public Integer getDepoisInutilizacoes() {
		return depoisInutilizacoes;
	}

	public void setRestInutilizacoes(Integer restInutilizacoes) {
		this.restInutilizacoes = restInutilizacoes;
	}

	public void setAntesInutilizacoes(Integer antesInutilizacoes) {
		this.antesInutilizacoes = antesInutilizacoes;
	}

	public void setDepoisDocumentos(Integer depoisDocumentos) {
		this.depoisDocumentos = depoisDocumentos;
	}

	public void setRestHistorico(Integer restHistorico) {
		this.restHistorico = restHistorico;
	}

	public void setAntesDocEntrada(Integer antesDocEntrada) {
		this.antesDocEntrada = antesDocEntrada;
	}

	public void setAntesDocumentosHomologacao(Integer antesDocumentosHomologacao) {
		this.antesDocumentosHomologacao = antesDocumentosHomologacao;
	}

	public Integer getRestDocumentos() {
		return restDocumentos;
	}

	public void setAntesLotes(Integer antesLotes) {
		this.antesLotes = antesLotes;
	}

	public void setAntesHistorico(Integer antesHistorico) {
		this.antesHistorico = antesHistorico;
	}

	public void setAntesCancelamentos(Integer antesCancelamentos) {
		this.antesCancelamentos = antesCancelamentos;
	}

	public Integer getAntesInutilizacoes() {
		return antesInutilizacoes;
	}

	public Integer getAntesCancelamentos() {
		return antesCancelamentos;
	}

	public Integer getRestCancelamentos() {
		return restCancelamentos;
	}

	public Integer getRestImpressoes() {
		return restImpressoes;
	}

	public void setRestCancelamentos(Integer restCancelamentos) {
		this.restCancelamentos = restCancelamentos;
	}

	public Integer getRestInutilizacoes() {
		return restInutilizacoes;
	}

	public Integer getAntesHistorico() {
		return antesHistorico;
	}

	public void setDepoisDocumentosHomologacao(
			Integer depoisDocumentosHomologacao) {
		this.depoisDocumentosHomologacao = depoisDocumentosHomologacao;
	}

	public Integer getRestHistorico() {
		return restHistorico;
	}

	/**
	 * Pairs with getAntesimpressoes, and together they form one read-write bean property under
	 * that exact spelling.
	 */
	public void setAntesimpressoes(Integer antesImpressoes) {
		this.antesImpressoes = antesImpressoes;
	}

	public Integer getAntesDocEntrada() {
		return antesDocEntrada;
	}

	public Integer getDepoisCancelamentos() {
		return depoisCancelamentos;
	}

	public void setRestDocumentos(Integer restDocumentos) {
		this.restDocumentos = restDocumentos;
	}

	public Integer getDepoisHistorico() {
		return depoisHistorico;
	}

	public Integer getDepoisImpressoes() {
		return depoisImpressoes;
	}

	public void setRestDocEntrada(Integer restDocEntrada) {
		this.restDocEntrada = restDocEntrada;
	}

	public void setDepoisHistorico(Integer depoisHistorico) {
		this.depoisHistorico = depoisHistorico;
	}

	public Integer getDepoisDocumentosHomologacao() {
		return depoisDocumentosHomologacao;
	}

	public Integer getAntesLotes() {
		return antesLotes;
	}

	public Integer getRestDocEntrada() {
		return restDocEntrada;
	}

	/**
	 * Setters and getters appear in no fixed order, so find a counter's pair by name rather than
	 * by position.
	 */
	public void setAntesDocumentos(Integer antesDocumentos) {
		this.antesDocumentos = antesDocumentos;
	}

	public Integer getAntesimpressoes() {
		return antesImpressoes;
	}

	public void setDepoisDocEntrada(Integer depoisDocEntrada) {
		this.depoisDocEntrada = depoisDocEntrada;
	}

	public void setDepoisCancelamentos(Integer depoisCancelamentos) {
		this.depoisCancelamentos = depoisCancelamentos;
	}

	public Integer getRestDocumentosHomologacao() {
		return restDocumentosHomologacao;
	}

	public void setDepoisImpressoes(Integer depoisImpressoes) {
		this.depoisImpressoes = depoisImpressoes;
	}

	public Integer getDepoisDocEntrada() {
		return depoisDocEntrada;
	}

	public void setDepoisLotes(Integer depoisLotes) {
		this.depoisLotes = depoisLotes;
	}

	public void setDepoisInutilizacoes(Integer depoisInutilizacoes) {
		this.depoisInutilizacoes = depoisInutilizacoes;
	}

	public Integer getDepoisLotes() {
		return depoisLotes;
	}

	public void setRestImpressoes(Integer restImpressoes) {
		this.restImpressoes = restImpressoes;
	}

	/**
	 * Like the other getters, returns the stored reference directly. Integer is immutable, so
	 * callers cannot change this object's state through the returned value.
	 */
	public Integer getDepoisDocumentos() {
		return depoisDocumentos;
	}

	public void setRestLotes(Integer restLotes) {
		this.restLotes = restLotes;
	}
}
