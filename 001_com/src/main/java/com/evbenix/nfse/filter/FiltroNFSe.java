/*
 * Plain holder with no validation. Setters store values and references as given, so a Date passed
 * in stays shared with the caller. Nothing checks that an initial bound is not after its final
 * bound.
 */
package com.evbenix.nfse.filter;

import java.util.Date;

/**
 * The server's filter of the NFS-e queries of the /nfse/nfse service. Every field may be null, and
 * a null field does not restrict the query. codigoStatus is the DocumentoStatus code, tipoEnvio
 * the character code of the document's TPOENV, tipoIntegracao the TipoIntegracao code; the dates
 * bound the emission date.
 */
public class FiltroNFSe {

	/**
	 * Stored as a number, so any leading zeros of a textual CNPJ are not kept.
	 */
	private Long cnpj;
	private Integer codigoEmitente;
	private Integer codigoFila;
	private Integer codigoPerfil;
	/**
	 * Compared with the DocumentoStatus code; null means any status.
	 */
	private Integer codigoStatus;
	/**
	 * Upper bound of the emission date, paired with dataInicial; either may be set without the
	 * other.
	 */
	private Date dataFinal;
	private Date dataInicial;
	/**
	 * Upper bound of the document number range, paired with nnfInicial.
	 */
	private Long nnfFinal;
	private Long nnfInicial;
	/**
	 * Upper bound of the NFS-e number range, paired with nnfseInicial; this range is kept apart
	 * from the nnf one.
	 */
	private Long nnfseFinal;
	private Long nnfseInicial;
	/**
	 * Three states: null does not filter, while true and false select one side.
	 */
	private Boolean retornoErpEnviado;
	/**
	 * Text, unlike the other identifiers, so it is compared as given.
	 */
	private String serie;
	/**
	 * An Integer holding the character's code rather than the character itself.
	 */
	private Integer tipoEnvio;
	private Integer tipoIntegracao;

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public Integer getCodigoFila() {
		return codigoFila;
	}

	public void setCodigoFila(Integer codigoFila) {
		this.codigoFila = codigoFila;
	}

	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	public void setCodigoPerfil(Integer codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}

	public Integer getCodigoStatus() {
		return codigoStatus;
	}

	public void setCodigoStatus(Integer codigoStatus) {
		this.codigoStatus = codigoStatus;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Long getNnfFinal() {
		return nnfFinal;
	}

	public void setNnfFinal(Long nnfFinal) {
		this.nnfFinal = nnfFinal;
	}

	public Long getNnfInicial() {
		return nnfInicial;
	}

	public void setNnfInicial(Long nnfInicial) {
		this.nnfInicial = nnfInicial;
	}

	public Long getNnfseFinal() {
		return nnfseFinal;
	}

	public void setNnfseFinal(Long nnfseFinal) {
		this.nnfseFinal = nnfseFinal;
	}

	public Long getNnfseInicial() {
		return nnfseInicial;
	}

	public void setNnfseInicial(Long nnfseInicial) {
		this.nnfseInicial = nnfseInicial;
	}

	public Boolean getRetornoErpEnviado() {
		return retornoErpEnviado;
	}

	public void setRetornoErpEnviado(Boolean retornoErpEnviado) {
		this.retornoErpEnviado = retornoErpEnviado;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Integer getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(Integer tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	public Integer getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(Integer tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}
}
