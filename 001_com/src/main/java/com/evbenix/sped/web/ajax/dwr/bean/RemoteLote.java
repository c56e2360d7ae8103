package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Fields are protected rather than private. Subclasses can therefore read and write them directly,
 * bypassing the setters.
 */
@DataTransferObject
public class RemoteLote implements Serializable {

	private static final long serialVersionUID = 5664844902666112168L;

	@RemoteProperty
	protected Date dataGeracao;

	@RemoteProperty
	protected Date dataRecebimento;

	@RemoteProperty
	protected Integer codigoEmitente;

	@RemoteProperty
	protected String infRec;

	@RemoteProperty
	protected String motivo;

	@RemoteProperty
	protected Integer number;

	@RemoteProperty
	protected String numeroRecibo;

	/**
	 * This is a wrapper Integer, so an unset value is null, which is distinct from zero attempts.
	 */
	@RemoteProperty
	protected Integer qtdTentativasEnvio;

	/**
	 * Unlike the Boolean flags elsewhere in this package, scan is a primitive boolean. It defaults
	 * to false, can never be null, and its getter is isScan rather than getScan.
	 */
	@RemoteProperty
	protected boolean scan;

	@RemoteProperty
	protected String sefazAutorizacao;

	/**
	 * status is an Integer while statusSefaz is a String. The two are stored independently, and
	 * neither is derived from the other.
	 */
	@RemoteProperty
	protected Integer status;

	@RemoteProperty
	protected String statusSefaz;

	@RemoteProperty
	protected String uf;

	/**
	 * The list is stored and returned as given, not copied, so changes made through the returned
	 * list reach this object. It is null until set.
	 */
	@RemoteProperty
	protected List<RemoteNfse> documents;

	/**
	 * @return the dataGeracao
	 */
	public Date getDataGeracao() {
		return dataGeracao;
	}

	/**
	 * @param dataGeracao
	 *            the dataGeracao to set
	 */
	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	/**
	 * @return the dataRecebimento
	 */
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	/**
	 * @param dataRecebimento
	 *            the dataRecebimento to set
	 */
	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * @return the codigoEmitente
	 */
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * @param codigoEmitente
	 *            the codigoEmitente to set
	 */
	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	/**
	 * @return the infRec
	 */
	public String getInfRec() {
		return infRec;
	}

	/**
	 * @param infRec
	 *            the infRec to set
	 */
	public void setInfRec(String infRec) {
		this.infRec = infRec;
	}

	/**
	 * @return the motivo
	 */
	public String getMotivo() {
		return motivo;
	}

	/**
	 * @param motivo
	 *            the motivo to set
	 */
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the numeroRecibo
	 */
	public String getNumeroRecibo() {
		return numeroRecibo;
	}

	/**
	 * @param numeroRecibo
	 *            the numeroRecibo to set
	 */
	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	/**
	 * @return the qtdTentativasEnvio
	 */
	public Integer getQtdTentativasEnvio() {
		return qtdTentativasEnvio;
	}

	/**
	 * @param qtdTentativasEnvio
	 *            the qtdTentativasEnvio to set
	 */
	public void setQtdTentativasEnvio(Integer qtdTentativasEnvio) {
		this.qtdTentativasEnvio = qtdTentativasEnvio;
	}

	/**
	 * @return the scan
	 */
	public boolean isScan() {
		return scan;
	}

	/**
	 * @param scan
	 *            the scan to set
	 */
	public void setScan(boolean scan) {
		this.scan = scan;
	}

	/**
	 * @return the sefazAutorizacao
	 */
	public String getSefazAutorizacao() {
		return sefazAutorizacao;
	}

	/**
	 * @param sefazAutorizacao
	 *            the sefazAutorizacao to set
	 */
	public void setSefazAutorizacao(String sefazAutorizacao) {
		this.sefazAutorizacao = sefazAutorizacao;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the statusSefaz
	 */
	public String getStatusSefaz() {
		return statusSefaz;
	}

	/**
	 * @param statusSefaz
	 *            the statusSefaz to set
	 */
	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	/**
	 * @return the uf
	 */
	public String getUf() {
		return uf;
	}

	/**
	 * @param uf
	 *            the uf to set
	 */
	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * @return the documents
	 */
	public List<RemoteNfse> getDocuments() {
		return documents;
	}

	/**
	 * @param documents
	 *            the documents to set
	 */
	public void setDocuments(List<RemoteNfse> documents) {
		this.documents = documents;
	}
}
