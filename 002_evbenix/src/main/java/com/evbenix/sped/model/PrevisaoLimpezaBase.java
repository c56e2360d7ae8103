/*
 * Carries a cleanup forecast as eleven categories of Integer counts: Historico, Impressoes, Lotes,
 * DocumentosRejeitados, DocumentosErroXSD, Cancelamentos, Inutilizacoes, DocEntrada,
 * DocDuplicados, EventosRejeitados and EventosErroXSD. Each category has three values, prefixed
 * agora, depois and excluir, and each value has its own getter and setter. The class only stores
 * values: it computes nothing and checks no relation between the three values of a category, so
 * any such rule lives in the code that fills it. Unlike Prefeitura it is not Serializable and
 * defines no equals or hashCode, so two instances compare equal only when they are the same
 * object.
 */
package com.evbenix.sped.model;

/**
 * Bean responsável por conter a previsão de arquivos a serem excluídos
 *
 */
public class PrevisaoLimpezaBase {
	/**
	 * Every field is a boxed Integer left null until its setter runs; the declarations keep each
	 * category's agora, depois and excluir values next to each other.
	 */
	private Integer agoraHistorico;
	private Integer depoisHistorico;
	private Integer excluirHistorico;
	private Integer agoraImpressoes;
	private Integer depoisImpressoes;
	private Integer excluirImpressoes;
	private Integer agoraLotes;
	private Integer depoisLotes;
	private Integer excluirLotes;
	private Integer agoraDocumentosRejeitados;
	private Integer depoisDocumentosRejeitados;
	private Integer excluirDocumentosRejeitados;
	private Integer agoraDocumentosErroXSD;
	private Integer depoisDocumentosErroXSD;
	private Integer excluirDocumentosErroXSD;
	private Integer agoraCancelamentos;
	private Integer depoisCancelamentos;
	private Integer excluirCancelamentos;
	private Integer agoraInutilizacoes;
	private Integer depoisInutilizacoes;
	private Integer excluirInutilizacoes;
	/**
	 * DocEntrada is the last of the six categories whose excluir accessors sit at the end of the
	 * class rather than beside their agora and depois accessors.
	 */
	private Integer agoraDocEntrada;
	private Integer depoisDocEntrada;
	private Integer excluirDocEntrada;
	// Previsão Limpeza DocumentoDuplicado
	private Integer agoraDocDuplicados;
	private Integer depoisDocDuplicados;
	private Integer excluirDocDuplicados;

	// Previsão Limpeza Eventos
	private Integer agoraEventosRejeitados;
	private Integer depoisEventosRejeitados;
	private Integer excluirEventosRejeitados;
	private Integer agoraEventosErroXSD;
	private Integer depoisEventosErroXSD;
	private Integer excluirEventosErroXSD;

	/**
	 * Getters return the stored Integer as is, so a caller unboxing into int gets a
	 * NullPointerException for any value never set.
	 */
	public Integer getAgoraEventosRejeitados() {
		return agoraEventosRejeitados;
	}


	/**
	 * Setters store the argument without checks, so null, zero and negative counts are all kept.
	 */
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


	public Integer getExcluirEventosErroXSD() {
		return excluirEventosErroXSD;
	}


	public void setExcluirEventosErroXSD(Integer excluirEventosErroXSD) {
		this.excluirEventosErroXSD = excluirEventosErroXSD;
	}


	/**
	 * The document-level rejected and XSD-error categories, like DocDuplicados and the event
	 * categories above, keep all three accessor pairs of a category together.
	 */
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


	/**
	 * From here the first six categories expose only their agora and depois accessors; their
	 * excluir getters start at getExcluirCancelamentos and their setters at
	 * setExcluirCancelamentos.
	 */
	public Integer getAgoraHistorico() {
		return agoraHistorico;
	}

	public void setAgoraHistorico(Integer agoraHistorico) {
		this.agoraHistorico = agoraHistorico;
	}

	public Integer getDepoisHistorico() {
		return depoisHistorico;
	}

	public void setDepoisHistorico(Integer depoisHistorico) {
		this.depoisHistorico = depoisHistorico;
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

	/**
	 * The six grouped excluir getters follow alphabetical order by category, not field declaration
	 * order.
	 */
	public Integer getExcluirCancelamentos() {
		return excluirCancelamentos;
	}

	public Integer getExcluirDocEntrada() {
		return excluirDocEntrada;
	}

	public Integer getExcluirHistorico() {
		return excluirHistorico;
	}

	public Integer getExcluirImpressoes() {
		return excluirImpressoes;
	}

	public Integer getExcluirInutilizacoes() {
		return excluirInutilizacoes;
	}

	public Integer getExcluirLotes() {
		return excluirLotes;
	}

	/**
	 * Matching excluir setters, also alphabetical; each pairs with a getter above so that
	 * category's excluir value is both writable and readable.
	 */
	public void setExcluirCancelamentos(Integer excluirCancelamentos) {
		this.excluirCancelamentos = excluirCancelamentos;
	}

	public void setExcluirDocEntrada(Integer excluirDocEntrada) {
		this.excluirDocEntrada = excluirDocEntrada;
	}

	public void setExcluirHistorico(Integer excluirHistorico) {
		this.excluirHistorico = excluirHistorico;
	}

	public void setExcluirImpressoes(Integer excluirImpressoes) {
		this.excluirImpressoes = excluirImpressoes;
	}

	public void setExcluirInutilizacoes(Integer excluirInutilizacoes) {
		this.excluirInutilizacoes = excluirInutilizacoes;
	}

	public void setExcluirLotes(Integer excluirLotes) {
		this.excluirLotes = excluirLotes;
	}
}
