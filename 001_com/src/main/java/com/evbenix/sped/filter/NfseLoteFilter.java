/*
 * Holds optional search criteria for NFS-e batches as a serializable bean. Each field starts null,
 * and its setter stores the value as given without checking that a start value comes before its
 * end value. Any rules on ordering or empty values are left to the code that reads the filter.
 */
package com.evbenix.sped.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Search of the NFS-e batches: emitente, RPS and batch number ranges, sending period, receipt, status and ordering.
 */
public class NfseLoteFilter implements Serializable {

	/**
	 * A fixed version id keeps serialized filters readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String codigoEmitente;
	/**
	 * The setters and getters keep and return the same Date object, so changing a Date after
	 * setting it, or one returned by a getter, also changes this filter.
	 */
	private Date dataInicialEnvioLote;
	private Date dataFinalEnvioLote;
	/**
	 * Batch bounds are Integer rather than int, so null can mark a bound that is not set.
	 */
	private Integer numeroLoteInicial;
	private Integer numeroLoteFinal;
	private String numeroRecibo;
	/**
	 * RPS bounds are strings, unlike the Integer batch bounds above.
	 */
	private String numeroRpsInicial;
	private String numeroRpsFinal;
	/**
	 * The ordering key is kept as plain text, and this class does not define its accepted values.
	 */
	private String order;
	private String status;

	public String getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(String codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public Date getDataInicialEnvioLote() {
		return dataInicialEnvioLote;
	}

	public void setDataInicialEnvioLote(Date dataInicialEnvioLote) {
		this.dataInicialEnvioLote = dataInicialEnvioLote;
	}

	public Date getDataFinalEnvioLote() {
		return dataFinalEnvioLote;
	}

	public void setDataFinalEnvioLote(Date dataFinalEnvioLote) {
		this.dataFinalEnvioLote = dataFinalEnvioLote;
	}

	public Integer getNumeroLoteInicial() {
		return numeroLoteInicial;
	}

	public void setNumeroLoteInicial(Integer numeroLoteInicial) {
		this.numeroLoteInicial = numeroLoteInicial;
	}

	public Integer getNumeroLoteFinal() {
		return numeroLoteFinal;
	}

	public void setNumeroLoteFinal(Integer numeroLoteFinal) {
		this.numeroLoteFinal = numeroLoteFinal;
	}

	public String getNumeroRecibo() {
		return numeroRecibo;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public String getNumeroRpsInicial() {
		return numeroRpsInicial;
	}

	public void setNumeroRpsInicial(String numeroRpsInicial) {
		this.numeroRpsInicial = numeroRpsInicial;
	}

	public String getNumeroRpsFinal() {
		return numeroRpsFinal;
	}

	public void setNumeroRpsFinal(String numeroRpsFinal) {
		this.numeroRpsFinal = numeroRpsFinal;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
