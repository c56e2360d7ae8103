/*
 * Extra mail-related settings keyed by codParam. They cover cancellation lookup days and interval,
 * two times for incoming mail handling, and two NFSE switches. Unlike the other parameter classes
 * here, it is not Serializable and defines no equals or hashCode, so instances compare by
 * identity.
 */
package com.evbenix.sped.model;

public class ParametroEmailAvancado {

	/**
	 * Every number is an Integer that starts as null, and the setters enforce no units or ranges.
	 */
	private Integer codParam;
	private Integer diasConsultaCancelamento;
	private Integer intervaloConsultaCancelamento;
	private Integer tempoProcEmailEntrada;
	private Integer tempoLeituraEmailEntrada;
	/**
	 * Boolean wrappers, so isSubstituirNFSE and isConsultaNFSE return null when unset. A condition
	 * such as if (p.isConsultaNFSE()) then throws NullPointerException on unboxing.
	 */
	private Boolean substituirNFSE, consultaNFSE;

	/**
	 * Explicit no-argument constructor that leaves every field null.
	 */
	public ParametroEmailAvancado() {

	}

	public void setTempoProcEmailEntrada(Integer tempoProcEmailEntrada) {
		this.tempoProcEmailEntrada = tempoProcEmailEntrada;
	}

	public void setDiasConsultaCancelamento(Integer diasConsultaCancelamento) {
		this.diasConsultaCancelamento = diasConsultaCancelamento;
	}

	public Boolean isSubstituirNFSE() {
		return substituirNFSE;
	}

	public Integer getTempoProcEmailEntrada() {
		return tempoProcEmailEntrada;
	}

	public Boolean isConsultaNFSE() {
		return consultaNFSE;
	}

	/**
	 * Dias de consulta do cancelamento.
	 */
	public Integer getDiasConsultaCancelamento() {
		return diasConsultaCancelamento;
	}

	public Integer getTempoLeituraEmailEntrada() {
		return tempoLeituraEmailEntrada;
	}

	public Integer getIntervaloConsultaCancelamento() {
		return intervaloConsultaCancelamento;
	}

	public Integer getCodParam() {
		return codParam;
	}

	public void setTempoLeituraEmailEntrada(Integer tempoLeituraEmailEntrada) {
		this.tempoLeituraEmailEntrada = tempoLeituraEmailEntrada;
	}

	public void setCodParam(Integer codParam) {
		this.codParam = codParam;
	}

	public void setConsultaNFSE(Boolean consultaNFSE) {
		this.consultaNFSE = consultaNFSE;
	}

	public void setSubstituirNFSE(Boolean substituirNFSE) {
		this.substituirNFSE = substituirNFSE;
	}

	public void setIntervaloConsultaCancelamento(Integer intervaloConsultaCancelamento) {
		this.intervaloConsultaCancelamento = intervaloConsultaCancelamento;
	}
}
