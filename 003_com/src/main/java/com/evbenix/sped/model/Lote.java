/*
 * Abstract batch of documents of type T for one issuer. It carries the number, generation and
 * receipt dates, receipt number, raw data and receipt XML, status and SEFAZ fields, and a
 * send-attempt counter. The documents sit in a mutable list changed through adicionarDocumento,
 * removerDocumento and removerDocumentos. retornarDocumentos gives outsiders a read-only view of
 * that same list. Subclasses can swap the whole list with setDocumentos or setNotas.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.LoteStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.StringDecoder;

public abstract class Lote<T extends IDocumento> implements Serializable, IEmitenteProvider {

	private static final long serialVersionUID = -3143574611247043086L;

	private String numeroRecibo;

	private Date dataGeracao;

	private byte[] data;

	private boolean scan;

	private LoteStatus status;

	private Date dataRecebimento;

	private String statusSefaz;

	private String sefazAutorizacao;

	private String motivo;

	private Emitente emitente;

	private int number;

	private Integer uf;

	private Integer qtdTentativasEnvio;
	
	private byte[] xmlRecibo;
	
	private String infRec;

	/**
	 * Starts as an empty ArrayList so the add and remove methods work on a fresh lot. Passing null
	 * to setDocumentos or setNotas makes them throw NullPointerException.
	 */
	private List<T> documentos = new ArrayList<T>();

	/**
	 * Two lots are equal only when they have the same runtime class and the same number, after
	 * which the issuers' CNPJ values are compared. Once the numbers match, both lots need a
	 * non-null issuer or getEmitente().getCnpj() throws.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		Lote lote = (Lote) o;
		if (this.getNumber() == lote.getNumber())
			if (this.getEmitente().getCnpj() == lote.getEmitente().getCnpj())
				return true;
		return false;
	}

	public String getInfRec() {
		return infRec;
	}

	public int getNumber() {
		return number;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	/**
	 * Replaces the list itself rather than its contents, just like setDocumentos, so the lot then
	 * works on the caller's list.
	 */
	protected void setNotas(List<T> documentos) {
		this.documentos = documentos;
	}

	/**
	 * Uses List.remove(Object), so the match relies on T's equals and removes only the first equal
	 * entry. An absent document leaves the list unchanged.
	 */
	public void removerDocumento(T documento) {
		getDocumentos().remove(documento);
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public void setScan(boolean scan) {
		this.scan = scan;
	}

	public void setInfRec(String infRec) {
		this.infRec = infRec;
	}

	public String getStatusSefaz() {
		return statusSefaz;
	}

	public void setUf(Integer uf) {
		this.uf = uf;
	}

	protected List<T> getDocumentos() {
		return documentos;
	}

	protected void setDocumentos(List<T> documentos) {
		this.documentos = documentos;
	}

	public void setDataRecebimento(Date date) {
		this.dataRecebimento = date;
	}

	public String getNumeroRecibo() {
		return numeroRecibo;
	}

	/**
	 * Cuts a reason longer than 254 characters. For example, a 300-character text keeps characters
	 * 0 to 253. Null and shorter text are stored unchanged.
	 */
	public void setMotivo(String motivo) {
		if (motivo != null && motivo.length() > 254)
			motivo = motivo.substring(0, 254);
		this.motivo = motivo;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public boolean isScan() {
		return scan;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	/**
	 * Wraps the live list, so later additions show through the view. Calling add or remove on the
	 * view throws UnsupportedOperationException.
	 */
	public List<T> retornarDocumentos() {
		return Collections.unmodifiableList(getDocumentos());
	}

	/**
	 * Empties the current list in place, so a view returned earlier by retornarDocumentos also
	 * becomes empty.
	 */
	public void removerDocumentos() {
		getDocumentos().clear();
	}

	public void setSefazAutorizacao(String sefazAutorizacao) {
		this.sefazAutorizacao = sefazAutorizacao;
	}

	/**
	 * Appends the lot number to the text returned by StringDecoder.decode.
	 */
	@Override
	public String toString() {
		return new StringBuilder(StringDecoder.decode("")).append(getNumber()).toString();
	}

	@Override
	public Emitente getEmitente() {
		return emitente;
	}

	public byte[] getData() {
		return data;
	}

	public String getSefazAutorizacao() {
		return sefazAutorizacao;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setQtdTentativasEnvio(Integer qtdTentativasEnvio) {
		this.qtdTentativasEnvio = qtdTentativasEnvio;
	}

	public void setXmlRecibo(byte[] xmlRecibo) {
		this.xmlRecibo = xmlRecibo;
	}

	public LoteStatus getStatus() {
		return status;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public byte[] getXmlRecibo() {
		return xmlRecibo;
	}

	public void setStatus(LoteStatus status) {
		this.status = status;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void adicionarDocumento(T notaFiscalServico) {
		getDocumentos().add(notaFiscalServico);
	}

	public Integer getUf() {
		return uf;
	}

	public Integer getQtdTentativasEnvio() {
		return qtdTentativasEnvio;
	}

	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

}
