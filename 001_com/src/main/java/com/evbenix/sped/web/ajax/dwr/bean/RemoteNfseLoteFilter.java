/*
 * Holds the search criteria the browser sends through DWR for listing batches: start and end
 * bounds for batch number, RPS number and batch send date, plus receipt number, status and an
 * ordering value. Each accessor stores or returns its field unchanged, so nothing here checks that
 * a start bound precedes its end or that the strings hold digits.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteNfseLoteFilter implements Serializable {

	private static final long serialVersionUID = -997434098071042153L;

	/**
	 * Kept as a String here, while RemoteLote and RemoteIntegrationRules hold the issuer code as
	 * Integer, so matching this value against those needs a conversion that copes with null or
	 * non-numeric text.
	 */
	@RemoteProperty
	private String codigoEmitente;

	/**
	 * The lower and upper batch-number bounds are independent nullable fields; either may arrive
	 * null when the client leaves it out, and the bean does not require the start to be at most
	 * the end.
	 */
	@RemoteProperty
	private Integer numeroLoteInicial;

	@RemoteProperty
	private Integer numeroLoteFinal;

	@RemoteProperty
	private String numeroRpsInicial;

	@RemoteProperty
	private String numeroRpsFinal;

	@RemoteProperty
	private Date dataInicialEnvioLote;

	@RemoteProperty
	private Date dataFinalEnvioLote;

	@RemoteProperty
	private String numeroRecibo;

	@RemoteProperty
	private String status;

	@RemoteProperty
	private String ordem;

	public String getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(String codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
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

	public String getNumeroRecibo() {
		return numeroRecibo;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrdem() {
		return ordem;
	}

	public void setOrdem(String ordem) {
		this.ordem = ordem;
	}

}
