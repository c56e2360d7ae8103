/*
 * Holds twenty-four Integer counters, exposed to DWR, arranged as eight triples that share a
 * suffix, such as antesLotes, depoisLotes and restLotes. Every accessor is a plain read or write
 * of one field, and nothing here computes one member of a triple from the others, so each must be
 * set on its own. Unset counters read null, and unboxing such a value into an int throws
 * NullPointerException.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemotePrevisaoLimpezaBase {

	/**
	 * Worked case that holds for every triple: after setAntesHistorico(10) and
	 * setDepoisHistorico(4), getRestHistorico() still returns null, because no accessor derives
	 * it.
	 */
	@RemoteProperty private Integer antesHistorico;
	@RemoteProperty private Integer depoisHistorico;
	@RemoteProperty private Integer restHistorico;

	@RemoteProperty private Integer antesImpressoes;
	@RemoteProperty private Integer depoisImpressoes;
	@RemoteProperty private Integer restImpressoes;

	/**
	 * Integer wrappers rather than int let a counter stay absent, so a triple can be partly
	 * filled, for example with only antesLotes set and the other two null.
	 */
	@RemoteProperty private Integer antesLotes;
	@RemoteProperty private Integer depoisLotes;
	@RemoteProperty private Integer restLotes;

	@RemoteProperty private Integer antesDocumentos;
	@RemoteProperty private Integer depoisDocumentos;
	@RemoteProperty private Integer restDocumentos;

	/**
	 * A separate triple from the Documentos one above; none of its values is added into or taken
	 * from that triple here.
	 */
	@RemoteProperty private Integer antesDocumentosHomologacao;
	@RemoteProperty private Integer depoisDocumentosHomologacao;
	@RemoteProperty private Integer restDocumentosHomologacao;

	@RemoteProperty private Integer antesCancelamentos;
	@RemoteProperty private Integer depoisCancelamentos;
	@RemoteProperty private Integer restCancelamentos;

	@RemoteProperty private Integer antesInutilizacoes;
	@RemoteProperty private Integer depoisInutilizacoes;
	@RemoteProperty private Integer restInutilizacoes;

	@RemoteProperty private Integer antesDocEntrada;
	@RemoteProperty private Integer depoisDocEntrada;
	@RemoteProperty private Integer restDocEntrada;

	/**
	 * Getters and setters for the antes and depois fields come first, pair by pair; all eight rest
	 * accessors are gathered at the end of the class instead of beside their groups.
	 */
	public Integer getAntesHistorico() {
		return antesHistorico;
	}

	public void setAntesHistorico(Integer antesHistorico) {
		this.antesHistorico = antesHistorico;
	}

	public Integer getDepoisHistorico() {
		return depoisHistorico;
	}

	public void setDepoisHistorico(Integer depoisHistorico) {
		this.depoisHistorico = depoisHistorico;
	}

	public Integer getAntesImpressoes() {
		return antesImpressoes;
	}

	/**
	 * The lowercase parameter name antesimpressoes still assigns the antesImpressoes field;
	 * parameter names play no part for callers or for DWR.
	 */
	public void setAntesImpressoes(Integer antesimpressoes) {
		this.antesImpressoes = antesimpressoes;
	}

	public Integer getDepoisImpressoes() {
		return depoisImpressoes;
	}

	public void setDepoisImpressoes(Integer depoisImpressoes) {
		this.depoisImpressoes = depoisImpressoes;
	}

	public Integer getAntesLotes() {
		return antesLotes;
	}

	public void setAntesLotes(Integer antesLotes) {
		this.antesLotes = antesLotes;
	}

	public Integer getDepoisLotes() {
		return depoisLotes;
	}

	public void setDepoisLotes(Integer depoisLotes) {
		this.depoisLotes = depoisLotes;
	}

	public Integer getAntesDocumentos() {
		return antesDocumentos;
	}

	public void setAntesDocumentos(Integer antesDocumentos) {
		this.antesDocumentos = antesDocumentos;
	}

	/**
	 * Sits between the antesDocumentos and depoisDocumentos accessors although it reads the
	 * separate antesDocumentosHomologacao field.
	 */
	public Integer getAntesDocumentosHomologacao() {
		return antesDocumentosHomologacao;
	}

	/**
	 * The parameter is named just antes, but the value lands only in antesDocumentosHomologacao;
	 * antesDocumentos is untouched.
	 */
	public void setAntesDocumentosHomologacao(Integer antes) {
		this.antesDocumentosHomologacao = antes;
	}

	public Integer getDepoisDocumentos() {
		return depoisDocumentos;
	}

	public void setDepoisDocumentos(Integer depoisDocumentos) {
		this.depoisDocumentos = depoisDocumentos;
	}

	public Integer getDepoisDocumentosHomologacao() {
		return depoisDocumentosHomologacao;
	}

	/**
	 * Likewise writes only depoisDocumentosHomologacao despite the short parameter name depois.
	 */
	public void setDepoisDocumentosHomologacao(Integer depois) {
		this.depoisDocumentosHomologacao = depois;
	}

	public Integer getAntesCancelamentos() {
		return antesCancelamentos;
	}

	public void setAntesCancelamentos(Integer antesCancelamentos) {
		this.antesCancelamentos = antesCancelamentos;
	}

	public Integer getDepoisCancelamentos() {
		return depoisCancelamentos;
	}

	public void setDepoisCancelamentos(Integer depoisCancelamentos) {
		this.depoisCancelamentos = depoisCancelamentos;
	}

	public Integer getAntesInutilizacoes() {
		return antesInutilizacoes;
	}

	public void setAntesInutilizacoes(Integer antesInutilizacoes) {
		this.antesInutilizacoes = antesInutilizacoes;
	}

	public Integer getDepoisInutilizacoes() {
		return depoisInutilizacoes;
	}

	public void setDepoisInutilizacoes(Integer depoisInutilizacoes) {
		this.depoisInutilizacoes = depoisInutilizacoes;
	}

	public Integer getAntesDocEntrada() {
		return antesDocEntrada;
	}

	public void setAntesDocEntrada(Integer antesDocEntrada) {
		this.antesDocEntrada = antesDocEntrada;
	}

	public Integer getDepoisDocEntrada() {
		return depoisDocEntrada;
	}

	public void setDepoisDocEntrada(Integer depoisDocEntrada) {
		this.depoisDocEntrada = depoisDocEntrada;
	}

	/**
	 * Rest getters are listed alphabetically by suffix, not in field declaration order, so look
	 * each one up by name.
	 */
	public Integer getRestCancelamentos() {
		return restCancelamentos;
	}

	public Integer getRestDocEntrada() {
		return restDocEntrada;
	}

	public Integer getRestDocumentos() {
		return restDocumentos;
	}

	public Integer getRestDocumentosHomologacao() {
		return restDocumentosHomologacao;
	}

	public Integer getRestHistorico() {
		return restHistorico;
	}

	public Integer getRestImpressoes() {
		return restImpressoes;
	}

	public Integer getRestInutilizacoes() {
		return restInutilizacoes;
	}

	public Integer getRestLotes() {
		return restLotes;
	}

	/**
	 * Rest setters follow the same alphabetical order; like the others they accept null and any
	 * value, including negatives, without checks.
	 */
	public void setRestCancelamentos(Integer restCancelamentos) {
		this.restCancelamentos = restCancelamentos;
	}

	public void setRestDocEntrada(Integer restDocEntrada) {
		this.restDocEntrada = restDocEntrada;
	}

	public void setRestDocumentos(Integer restDocumentos) {
		this.restDocumentos = restDocumentos;
	}

	public void setRestDocumentosHomologacao(Integer restDocumentosHomologacao) {
		this.restDocumentosHomologacao = restDocumentosHomologacao;
	}

	public void setRestHistorico(Integer restHistorico) {
		this.restHistorico = restHistorico;
	}

	public void setRestImpressoes(Integer restImpressoes) {
		this.restImpressoes = restImpressoes;
	}

	public void setRestInutilizacoes(Integer restInutilizacoes) {
		this.restInutilizacoes = restInutilizacoes;
	}

	public void setRestLotes(Integer restLotes) {
		this.restLotes = restLotes;
	}
}
