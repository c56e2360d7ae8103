/*
 * Holds one inutilizacao record's summary as a plain bean. Every field is a boxed type that starts
 * null, and each setter stores its argument as given, so any null the service supplies passes
 * through unchanged. Nothing here validates or derives a value; callers read the getters after the
 * service has filled them.
 */
package com.evbenix.sped.ws.inutilizacao.model;

import java.util.Date;

import com.evbenix.sped.model.status.InutilizacaoStatus;

/**
 * A voided number range (inutilizacao) as the InutilizacaoWS service returns it: the key data of
 * the record, without its XML.
 */
public class DadosResumidosInutilizacao {

	private Integer codigoEmitente;

	private String identificador;

	/**
	 * Lower bound of the range, paired with numeroFinal. The bean never compares the two, so their
	 * order is up to whoever fills it.
	 */
	private Long numeroInicial;

	private Long numeroFinal;

	private String serie;

	private String justificativa;

	/**
	 * The getter returns the stored Date instance itself, so changing that object changes this
	 * bean.
	 */
	private Date dataRecebimento;

	private Long protocolo;

	private String motivo;

	/**
	 * The numeric statusSEFAZ and the InutilizacaoStatus in status are set independently; setting
	 * one never changes the other.
	 */
	private Integer statusSEFAZ;

	private InutilizacaoStatus status;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public Long getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Long numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	public Long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Long numeroFinal) {
		this.numeroFinal = numeroFinal;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public Long getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(Long protocolo) {
		this.protocolo = protocolo;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Integer getStatusSEFAZ() {
		return statusSEFAZ;
	}

	public void setStatusSEFAZ(Integer statusSEFAZ) {
		this.statusSEFAZ = statusSEFAZ;
	}

	public InutilizacaoStatus getStatus() {
		return status;
	}

	public void setStatus(InutilizacaoStatus status) {
		this.status = status;
	}

}
