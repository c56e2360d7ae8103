/*
 * Carries thirty-three nullable Integer counts between server Java code and browser JavaScript
 * through DWR, and holds no logic beyond plain accessors. The counts come in eleven triples. Each
 * triple shares a suffix such as Historico, Lotes or EventosErroXSD and takes one of the prefixes
 * agora, depois and excluir. Code fills an instance through the setters, and DWR converts the
 * annotated properties into a JavaScript object. Nothing ties the fields of a triple together, so
 * each one must be set on its own, and any field left unset reaches the client as null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemotePrevisaoLimpezaBase {

	/**
	 * Every field is a boxed Integer, so null is a separate state from zero, and a freshly built
	 * instance holds null in all thirty-three fields until a setter runs.
	 */
	@RemoteProperty
	private Integer agoraHistorico;
	
	@RemoteProperty
	private Integer depoisHistorico;
	
	/**
	 * The bean keeps no relation inside a triple: setting agoraHistorico to 10 and depoisHistorico
	 * to 4 still leaves excluirHistorico null, not 6, until setExcluirHistorico is called.
	 */
	@RemoteProperty
	private Integer excluirHistorico;
	
	@RemoteProperty
	private Integer agoraImpressoes;
	
	@RemoteProperty
	private Integer depoisImpressoes;
	
	@RemoteProperty
	private Integer excluirImpressoes;
	
	/**
	 * A new category follows the same pattern: three annotated Integer fields named with the
	 * agora, depois and excluir prefixes, and a getter and setter for each, so the client sees
	 * matching property names.
	 */
	@RemoteProperty
	private Integer agoraLotes;
	
	@RemoteProperty
	private Integer depoisLotes;
	
	@RemoteProperty
	private Integer excluirLotes;
	
	@RemoteProperty
	private Integer agoraDocumentosRejeitados;
	
	@RemoteProperty
	private Integer depoisDocumentosRejeitados;
	
	@RemoteProperty
	private Integer excluirDocumentosRejeitados;
	
	/**
	 * The ErroXSD counts form two separate triples, one for Documentos and one for Eventos, and
	 * each of their six fields is written and read independently.
	 */
	@RemoteProperty
	private Integer agoraDocumentosErroXSD;
	
	@RemoteProperty
	private Integer depoisDocumentosErroXSD;
	
	@RemoteProperty
	private Integer excluirDocumentosErroXSD;
	
	@RemoteProperty
	private Integer agoraCancelamentos;
	
	@RemoteProperty
	private Integer depoisCancelamentos;
	
	@RemoteProperty
	private Integer excluirCancelamentos;
	
	@RemoteProperty
	private Integer agoraInutilizacoes;
	
	@RemoteProperty
	private Integer depoisInutilizacoes;
	
	@RemoteProperty
	private Integer excluirInutilizacoes;
	
	@RemoteProperty
	private Integer agoraDocEntrada;
	
	@RemoteProperty
	private Integer depoisDocEntrada;
	
	@RemoteProperty
	private Integer excluirDocEntrada;
	
	@RemoteProperty
	private Integer agoraDocDuplicados;
	
	@RemoteProperty
	private Integer depoisDocDuplicados;
	
	@RemoteProperty
	private Integer excluirDocDuplicados;
	
	@RemoteProperty
	private Integer agoraEventosRejeitados;
	
	@RemoteProperty
	private Integer depoisEventosRejeitados;
	
	@RemoteProperty
	private Integer excluirEventosRejeitados;
	
	@RemoteProperty
	private Integer agoraEventosErroXSD;
	
	@RemoteProperty
	private Integer depoisEventosErroXSD;
	
	@RemoteProperty
	private Integer excluirEventosErroXSD;

	/**
	 * Returns the stored reference, which may be null, so assigning the result to an int unboxes
	 * it and throws NullPointerException when nothing was set.
	 */
	public Integer getAgoraHistorico() {
		return agoraHistorico;
	}

	/**
	 * Stores the value exactly as given, null included, with no range check, so a negative count
	 * is kept unchanged.
	 */
	public void setAgoraHistorico(Integer agoraHistorico) {
		this.agoraHistorico = agoraHistorico;
	}

	public Integer getDepoisHistorico() {
		return depoisHistorico;
	}

	public void setDepoisHistorico(Integer depoisHistorico) {
		this.depoisHistorico = depoisHistorico;
	}

	public Integer getExcluirHistorico() {
		return excluirHistorico;
	}

	public void setExcluirHistorico(Integer excluirHistorico) {
		this.excluirHistorico = excluirHistorico;
	}

	public Integer getAgoraImpressoes() {
		return agoraImpressoes;
	}

	public void setAgoraImpressoes(Integer agoraImpressoes) {
		this.agoraImpressoes = agoraImpressoes;
	}

	public Integer getDepoisImpressoes() {
		return depoisImpressoes;
	}

	public void setDepoisImpressoes(Integer depoisImpressoes) {
		this.depoisImpressoes = depoisImpressoes;
	}

	public Integer getExcluirImpressoes() {
		return excluirImpressoes;
	}

	public void setExcluirImpressoes(Integer excluirImpressoes) {
		this.excluirImpressoes = excluirImpressoes;
	}

	/**
	 * Getters return Integer objects, so compare two counts with equals or after unboxing; ==
	 * compares references and gives the expected answer only for values in the cached range -128
	 * to 127.
	 */
	public Integer getAgoraLotes() {
		return agoraLotes;
	}

	public void setAgoraLotes(Integer agoraLotes) {
		this.agoraLotes = agoraLotes;
	}

	public Integer getDepoisLotes() {
		return depoisLotes;
	}

	public void setDepoisLotes(Integer depoisLotes) {
		this.depoisLotes = depoisLotes;
	}

	public Integer getExcluirLotes() {
		return excluirLotes;
	}

	public void setExcluirLotes(Integer excluirLotes) {
		this.excluirLotes = excluirLotes;
	}

	public Integer getAgoraDocumentosRejeitados() {
		return agoraDocumentosRejeitados;
	}

	public void setAgoraDocumentosRejeitados(Integer agoraDocumentosRejeitados) {
		this.agoraDocumentosRejeitados = agoraDocumentosRejeitados;
	}

	public Integer getDepoisDocumentosRejeitados() {
		return depoisDocumentosRejeitados;
	}

	public void setDepoisDocumentosRejeitados(Integer depoisDocumentosRejeitados) {
		this.depoisDocumentosRejeitados = depoisDocumentosRejeitados;
	}

	public Integer getExcluirDocumentosRejeitados() {
		return excluirDocumentosRejeitados;
	}

	public void setExcluirDocumentosRejeitados(Integer excluirDocumentosRejeitados) {
		this.excluirDocumentosRejeitados = excluirDocumentosRejeitados;
	}

	public Integer getAgoraDocumentosErroXSD() {
		return agoraDocumentosErroXSD;
	}

	public void setAgoraDocumentosErroXSD(Integer agoraDocumentosErroXSD) {
		this.agoraDocumentosErroXSD = agoraDocumentosErroXSD;
	}

	public Integer getDepoisDocumentosErroXSD() {
		return depoisDocumentosErroXSD;
	}

	public void setDepoisDocumentosErroXSD(Integer depoisDocumentosErroXSD) {
		this.depoisDocumentosErroXSD = depoisDocumentosErroXSD;
	}

	public Integer getExcluirDocumentosErroXSD() {
		return excluirDocumentosErroXSD;
	}

	public void setExcluirDocumentosErroXSD(Integer excluirDocumentosErroXSD) {
		this.excluirDocumentosErroXSD = excluirDocumentosErroXSD;
	}

	/**
	 * Setters never check a value against the other fields of its triple, so an excluir value
	 * larger than its agora value is accepted as is.
	 */
	public Integer getAgoraCancelamentos() {
		return agoraCancelamentos;
	}

	public void setAgoraCancelamentos(Integer agoraCancelamentos) {
		this.agoraCancelamentos = agoraCancelamentos;
	}

	public Integer getDepoisCancelamentos() {
		return depoisCancelamentos;
	}

	public void setDepoisCancelamentos(Integer depoisCancelamentos) {
		this.depoisCancelamentos = depoisCancelamentos;
	}

	public Integer getExcluirCancelamentos() {
		return excluirCancelamentos;
	}

	public void setExcluirCancelamentos(Integer excluirCancelamentos) {
		this.excluirCancelamentos = excluirCancelamentos;
	}

	public Integer getAgoraInutilizacoes() {
		return agoraInutilizacoes;
	}

	public void setAgoraInutilizacoes(Integer agoraInutilizacoes) {
		this.agoraInutilizacoes = agoraInutilizacoes;
	}

	public Integer getDepoisInutilizacoes() {
		return depoisInutilizacoes;
	}

	public void setDepoisInutilizacoes(Integer depoisInutilizacoes) {
		this.depoisInutilizacoes = depoisInutilizacoes;
	}

	public Integer getExcluirInutilizacoes() {
		return excluirInutilizacoes;
	}

	public void setExcluirInutilizacoes(Integer excluirInutilizacoes) {
		this.excluirInutilizacoes = excluirInutilizacoes;
	}

	public Integer getAgoraDocEntrada() {
		return agoraDocEntrada;
	}

	public void setAgoraDocEntrada(Integer agoraDocEntrada) {
		this.agoraDocEntrada = agoraDocEntrada;
	}

	public Integer getDepoisDocEntrada() {
		return depoisDocEntrada;
	}

	public void setDepoisDocEntrada(Integer depoisDocEntrada) {
		this.depoisDocEntrada = depoisDocEntrada;
	}

	public Integer getExcluirDocEntrada() {
		return excluirDocEntrada;
	}

	public void setExcluirDocEntrada(Integer excluirDocEntrada) {
		this.excluirDocEntrada = excluirDocEntrada;
	}

	public Integer getAgoraDocDuplicados() {
		return agoraDocDuplicados;
	}

	public void setAgoraDocDuplicados(Integer agoraDocDuplicados) {
		this.agoraDocDuplicados = agoraDocDuplicados;
	}

	public Integer getDepoisDocDuplicados() {
		return depoisDocDuplicados;
	}

	public void setDepoisDocDuplicados(Integer depoisDocDuplicados) {
		this.depoisDocDuplicados = depoisDocDuplicados;
	}

	public Integer getExcluirDocDuplicados() {
		return excluirDocDuplicados;
	}

	public void setExcluirDocDuplicados(Integer excluirDocDuplicados) {
		this.excluirDocDuplicados = excluirDocDuplicados;
	}

	public Integer getAgoraEventosRejeitados() {
		return agoraEventosRejeitados;
	}

	public void setAgoraEventosRejeitados(Integer agoraEventosRejeitados) {
		this.agoraEventosRejeitados = agoraEventosRejeitados;
	}

	public Integer getDepoisEventosRejeitados() {
		return depoisEventosRejeitados;
	}

	public void setDepoisEventosRejeitados(Integer depoisEventosRejeitados) {
		this.depoisEventosRejeitados = depoisEventosRejeitados;
	}

	public Integer getExcluirEventosRejeitados() {
		return excluirEventosRejeitados;
	}

	public void setExcluirEventosRejeitados(Integer excluirEventosRejeitados) {
		this.excluirEventosRejeitados = excluirEventosRejeitados;
	}

	public Integer getAgoraEventosErroXSD() {
		return agoraEventosErroXSD;
	}

	public void setAgoraEventosErroXSD(Integer agoraEventosErroXSD) {
		this.agoraEventosErroXSD = agoraEventosErroXSD;
	}

	public Integer getDepoisEventosErroXSD() {
		return depoisEventosErroXSD;
	}

	public void setDepoisEventosErroXSD(Integer depoisEventosErroXSD) {
		this.depoisEventosErroXSD = depoisEventosErroXSD;
	}

	/**
	 * Like every accessor here, this reads the field directly, with no synchronization, so one
	 * instance shared between threads needs outside coordination for its writes to be seen.
	 */
	public Integer getExcluirEventosErroXSD() {
		return excluirEventosErroXSD;
	}

	/**
	 * Setting null here clears the count, and it then reaches the client as null rather than as 0.
	 */
	public void setExcluirEventosErroXSD(Integer excluirEventosErroXSD) {
		this.excluirEventosErroXSD = excluirEventosErroXSD;
	}
	
}
