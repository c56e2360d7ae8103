/*
 * Common fields of a document summary, held as plain getters and setters with no logic. Every
 * numeric or character field uses a wrapper type (Integer, Long, Character), so a value that was
 * not filled stays null instead of reading as 0. The Date fields are stored and returned as the
 * same mutable objects, with no copy. A caller that changes a returned date therefore changes this
 * summary too.
 */
package com.evbenix.sped.ws.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Date;

/**
 * The summary of a fiscal document that the services return (type dadosResumidosDocumento);
 * each document type's summary extends it with its own fields.
 */
public abstract class DadosResumidosDocumento {
	/**
	 * Key of the document. No format check is made here.
	 */
	private String chave;
	/**
	 * Code of the emitter the document belongs to. It is null when unset.
	 */
	private Integer codigoEmitente;
	private Date dataEmissao;
	private Date dataRecebimento;
	/**
	 * Long, so document numbers beyond the int range still fit.
	 */
	private Long numeroDocumento;
	/**
	 * Kept as text, so leading zeros or letters are kept exactly as received.
	 */
	private String serie;
	/**
	 * The three protocol fields are independent strings. Any of them may be null, and nothing here
	 * links them to the status.
	 */
	private String protocoloEnvio;
	private String protocoloRetorno;
	private String protocoloCancelamento;
	/**
	 * Model-side DocumentoStatus enum, shared with the model layer instead of having its own web
	 * copy.
	 */
	private DocumentoStatus status;
	/**
	 * A single character, or null when absent.
	 */
	private Character tipoImpressao;

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public Long getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(Long numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getProtocoloEnvio() {
		return protocoloEnvio;
	}

	public void setProtocoloEnvio(String protocoloEnvio) {
		this.protocoloEnvio = protocoloEnvio;
	}

	public String getProtocoloRetorno() {
		return protocoloRetorno;
	}

	public void setProtocoloRetorno(String protocoloRetorno) {
		this.protocoloRetorno = protocoloRetorno;
	}

	public String getProtocoloCancelamento() {
		return protocoloCancelamento;
	}

	public void setProtocoloCancelamento(String protocoloCancelamento) {
		this.protocoloCancelamento = protocoloCancelamento;
	}

	public DocumentoStatus getStatus() {
		return status;
	}

	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}

	public Character getTipoImpressao() {
		return tipoImpressao;
	}

	public void setTipoImpressao(Character tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}
}
