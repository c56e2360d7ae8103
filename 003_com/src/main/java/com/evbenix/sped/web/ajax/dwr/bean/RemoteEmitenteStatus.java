/*
 * Bundles the state of one emitente into a single object that DWR converts between Java and
 * browser script: its parameter objects, a product name, a numeric status, a licence status and a
 * certificate expiry date. It only holds data; each field has its own getter and setter that store
 * or return the value as given, and nothing is computed or checked here.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteEmitenteStatus implements Serializable {

	/**
	 * Fixed serialization identity; changing it makes previously serialized instances of this
	 * class unreadable.
	 */
	private static final long serialVersionUID = -8517847289854227206L;

	@RemoteProperty
	private RemoteEmitente emitente;
	@RemoteProperty
	private RemoteParamEmitente parametro;
	@RemoteProperty
	private RemoteParamEmitenteEntrada parametroEntrada;
	@RemoteProperty
	private String nomeProduto;
	/**
	 * Integer rather than int, so a status that was never set stays null instead of reading as
	 * zero.
	 */
	@RemoteProperty
	private Integer status;
	@RemoteProperty
	private RemoteLicencaStatus licencaStatus;
	/**
	 * Kept as java.util.Date, so DWR sends it to the browser as a JavaScript Date; it is null when
	 * no date was set.
	 */
	@RemoteProperty
	private Date dataVencimentoCertificado;

	public RemoteEmitente getEmitente() {
		return emitente;
	}

	public void setEmitente(RemoteEmitente emitente) {
		this.emitente = emitente;
	}

	public RemoteParamEmitente getParametro() {
		return parametro;
	}

	public void setParametro(RemoteParamEmitente parametro) {
		this.parametro = parametro;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public RemoteLicencaStatus getLicencaStatus() {
		return licencaStatus;
	}

	public void setLicencaStatus(RemoteLicencaStatus licencaStatus) {
		this.licencaStatus = licencaStatus;
	}

	public Date getDataVencimentoCertificado() {
		return dataVencimentoCertificado;
	}

	public void setDataVencimentoCertificado(Date dataVencimentoCertificado) {
		this.dataVencimentoCertificado = dataVencimentoCertificado;
	}

	public RemoteParamEmitenteEntrada getParametroEntrada() {
		return parametroEntrada;
	}

	public void setParametroEntrada(RemoteParamEmitenteEntrada parametroEntrada) {
		this.parametroEntrada = parametroEntrada;
	}

	public String getNomeProduto() {
		return nomeProduto;
	}

	public void setNomeProduto(String nomeProduto) {
		this.nomeProduto = nomeProduto;
	}

}
