/*
 * Abstract, serializable batch that groups documents of one type T with the data of their
 * submission: batch number, issuer, send-attempt count, receipt number, generation and receipt
 * dates, status text and enum, state code, raw payload and receipt XML bytes. Subclasses fix the
 * document type. The document list is shared state that callers may edit directly through
 * getDocumentos or through the add and remove helpers, or read through an unmodifiable view.
 * Identity in equals and hashCode rests only on the batch number and the issuer's CNPJ.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.LoteStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public abstract class Lote<T extends IDocumento> implements IEmitenteProvider, Serializable {

	private static final long serialVersionUID = -3143574611247043086L;
	
	/**
	 * Together with the issuer's CNPJ this is the whole identity used by equals and hashCode.
	 */
	private int number;
	private Integer qtdTentativasEnvio;
	private String numeroRecibo;
	private Emitente emitente;	
	private Date dataGeracao;
	private Date dataRecebimento;
	private String statusSefaz;
	private LoteStatus status;	
	private String motivo;
	private Integer uf;
	private String infRec;
	private byte[] data;
	private byte[] xmlRecibo;
	private boolean scan;
	private String sefazAutorizacao;
	/**
	 * Starts as an empty ArrayList so documents can be added before any setter runs; setNotas and
	 * setDocumentos both replace this same list.
	 */
	private List<T> documentos = new ArrayList<T>();
	
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		
		/*
		 * Limita o motivo a 254 caracteres
		 */
		if(motivo != null && motivo.length() > 254) {
			motivo = motivo.substring(0, 254);
		}
		
		this.motivo = motivo;
	}

	public String getNumeroRecibo() {
		return numeroRecibo;
	}
	
	public byte[] getData() {
		return data;
	}

	public int getNumber() {
		return number;
	}

	public Integer getQtdTentativasEnvio() {
		return qtdTentativasEnvio;
	}

	@Override
	public Emitente getEmitente() {
		return emitente;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public LoteStatus getStatus() {
		return status;
	}

	public void setStatus(LoteStatus status) {
		this.status = status;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	public void setNumeroRecibo(String numeroRecibo) {
		this.numeroRecibo = numeroRecibo;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public void setQtdTentativasEnvio(Integer qtdTentativasEnvio) {
		this.qtdTentativasEnvio = qtdTentativasEnvio;
	}

	public Integer getUf() {
		return uf;
	}

	public void setUf(Integer uf) {
		this.uf = uf;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public String getInfRec() {
		return infRec;
	}

	public void setInfRec(String infRec) {
		this.infRec = infRec;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change the batch.
	 */
	public List<T> getDocumentos() {
		return documentos;
	}

	/**
	 * Same effect as setDocumentos; both assign the documentos field.
	 */
	public void setNotas(List<T> documentos) {
		this.documentos = documentos;
	}

	public String getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(String statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

    public void setScan(boolean scan) {
        this.scan = scan;
    }

    public boolean isScan() {
        return scan;
    }

	@Override
	public String toString() {
		return "Lote " + getNumber();
	}	

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		
		if(this == obj)
			return true;
		
		if(obj == null)
			return false;
		
		if(getClass() != obj.getClass())
			return false;
		
		Lote<T> other = (Lote<T>) obj;
		
		// Equal only when both are the same concrete subclass with the same number and the same
		// issuer CNPJ; both batches must have an emitente set when this runs.
		return getNumber() == other.getNumber() && getEmitente().getCnpj() == other.getEmitente().getCnpj();
	}

	@Override
	public int hashCode() {
		// Hashes the same two values equals compares; with no emitente the CNPJ slot hashes as
		// null, so batch 7 without an issuer hashes like Objects.hash(7, null).
		return Objects.hash(getNumber(), getEmitente() == null ? null : getEmitente().getCnpj());
	}

	public void setDocumentos(final List<T> documentos) {
		this.documentos = documentos;
	}

	/**
	 * Wraps the current list in a read-only view: callers cannot modify through it, yet later
	 * changes to the underlying list still show through.
	 */
	public List<T> retornarDocumentos() {
		return Collections.unmodifiableList(getDocumentos());
	}

	/**
	 * Appends to whatever list is currently set, so the list installed by a setter must accept
	 * additions.
	 */
	public void adicionarDocumento(final T documento) {
		getDocumentos().add(documento);		
	}

	public void removerDocumentos() {
		getDocumentos().clear();		
	}

	/**
	 * List.remove(Object) drops only the first element equal to documento, judged by T's equals,
	 * and does nothing if none matches.
	 */
	public void removerDocumento(final T documento) {
		getDocumentos().remove(documento);		
	}

	public byte[] getXmlRecibo() {
		return xmlRecibo;
	}

	public void setXmlRecibo(byte[] xmlRecibo) {
		this.xmlRecibo = xmlRecibo;
	}

	public String getSefazAutorizacao() {
		return sefazAutorizacao;
	}

	public void setSefazAutorizacao(String sefazAutorizacao) {
		this.sefazAutorizacao = sefazAutorizacao;
	}
}
