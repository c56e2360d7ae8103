/*
 * Holds advanced timing settings (inbox read and processing intervals, how many days and how often
 * cancellations are queried) and two Boolean switches named for NFSE, as a DWR transfer bean with
 * no logic.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteParamEmailAvancado implements Serializable {

	/**
	 * Serial version 1L; keep it fixed while serialized copies must stay readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The interval fields are plain Integers with no unit recorded here; the unit is whatever the
	 * code that reads them assumes, and null means unset.
	 */
	@RemoteProperty
	private Integer tempoLeituraEmailEntrada;
	@RemoteProperty
	private Integer tempoProcEmailEntrada;
	@RemoteProperty
	private Integer diasConsultaCancelamento;
	@RemoteProperty
	private Integer intervaloConsultaCancelamento;
	@RemoteProperty
	private Boolean substituirNFSE;
	@RemoteProperty
	private Boolean consultaNFSE;

	/**
	 * Explicit public no-argument constructor that leaves every field null; a bean converter that
	 * builds instances from incoming calls needs such a constructor, so keep it if other
	 * constructors are added.
	 */
	public RemoteParamEmailAvancado() {
	}

	public Integer getTempoLeituraEmailEntrada() {
		return tempoLeituraEmailEntrada;
	}

	public void setTempoLeituraEmailEntrada(Integer tempoLeituraEmailEntrada) {
		this.tempoLeituraEmailEntrada = tempoLeituraEmailEntrada;
	}

	public Integer getTempoProcEmailEntrada() {
		return tempoProcEmailEntrada;
	}

	public void setTempoProcEmailEntrada(Integer tempoProcEmailEntrada) {
		this.tempoProcEmailEntrada = tempoProcEmailEntrada;
	}

	public Integer getDiasConsultaCancelamento() {
		return diasConsultaCancelamento;
	}

	public void setDiasConsultaCancelamento(Integer diasConsultaCancelamento) {
		this.diasConsultaCancelamento = diasConsultaCancelamento;
	}

	public Integer getIntervaloConsultaCancelamento() {
		return intervaloConsultaCancelamento;
	}

	public void setIntervaloConsultaCancelamento(Integer intervaloConsultaCancelamento) {
		this.intervaloConsultaCancelamento = intervaloConsultaCancelamento;
	}

	public Boolean getSubstituirNFSE() {
		return substituirNFSE;
	}

	public void setSubstituirNFSE(Boolean substituirNFSE) {
		this.substituirNFSE = substituirNFSE;
	}

	public Boolean getConsultaNFSE() {
		return consultaNFSE;
	}

	public void setConsultaNFSE(Boolean consultaNFSE) {
		this.consultaNFSE = consultaNFSE;
	}
}
