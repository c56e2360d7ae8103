/*
 * Configuration for a send queue: printer names, printer types and models for normal and
 * contingency printing, copy counts, a directory, and flags for automatic, batch, remote and
 * pre-printing, remote capture and return, automatic contingency and whether the queue is active.
 * Identity rests on the Integer codigo, which both equals and hashCode dereference, so codigo must
 * be set before a Fila is compared or put into a hash collection. criaImpressao and
 * criaParamametosAdicionais are hooks that return empty defaults here, for subclasses to
 * specialise per document.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Fila de Envio do Documento
 */

public class Fila implements Serializable {
	
	private static final long serialVersionUID = 3866030674458913413L;
	

	private Integer codigo;
	
	private String nome;
	
	private String diretorio;
	
	/**
	 * Primitive booleans default to false, so a new Fila is inactive and every feature flag is off
	 * until set.
	 */
	private boolean contingenciaAutomatica;
	
	private boolean impressaoDocumentoEmLote;
	
	private String modeloNormal;
	
	private PrinterType tpImpressoraContingencia;

	private PrinterType tpImpressoraNormal;
	
	private boolean impressaoAutomatica;
	
	private String impressoraContingencia;
	
	private String impressoraNormal;
	
	private String modeloContingencia;
	
	private boolean retornoRemoto;
	
	private boolean capturaRemota;
	
	private boolean impressaoRemota;
	
	private boolean preImpressao;
	
	private boolean ativa;
	
	/**
	 * Copy counts are boxed and start as null, so readers must handle null before doing arithmetic
	 * with them.
	 */
	private Integer viasNormal, viasDocumentoAuxiliar, viasContingencia;
	
	private String impressoraDocumentoAuxiliar;
	
	public void setViasDocumentoAuxiliar(Integer viasDocumentoAuxiliar) {
		this.viasDocumentoAuxiliar = viasDocumentoAuxiliar;
	}	
	
	public void setRetornoRemoto(boolean retornoRemoto) {
		this.retornoRemoto = retornoRemoto;
	}

	public Integer getViasNormal() {
		return viasNormal;
	}
	
	public String getModeloContingencia() {
		return modeloContingencia;
	}
	
	public Integer getViasDocumentoAuxiliar() {
		return viasDocumentoAuxiliar;
	}
	
	public void setModeloNormal(String modeloNormal) {
		this.modeloNormal = modeloNormal;
	}
	
	public PrinterType getTpImpressoraContingencia() {
		return tpImpressoraContingencia;
	}
	
	public String getDiretorio() {
		return diretorio;
	}
	
	public void setImpressoraContingencia(String impressoraContingencia) {
		this.impressoraContingencia = impressoraContingencia;
	}
	
	public void setTpImpressoraContingencia(
			PrinterType tpImpressoraContingencia) {
		this.tpImpressoraContingencia = tpImpressoraContingencia;
	}
	
	public void setImpressoraDocumentoAuxiliar(String impressoraDocumentoAuxiliar) {
		this.impressoraDocumentoAuxiliar = impressoraDocumentoAuxiliar;
	}
	
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	
	/**
	 * Ignores documento and returns a new PrintSpool.Impressao built with its no-arg constructor
	 * on every call; subclasses override it to build a job per document.
	 */
	protected PrintSpool.Impressao criaImpressao(IDocumento documento) {
		return new PrintSpool.Impressao();
	}	
	
	public void setModeloContingencia(String modeloContingencia) {
		this.modeloContingencia = modeloContingencia;
	}
	
	public void setImpressaoDocumentoEmLote(boolean impressaoDocumentoEmLote) {
		this.impressaoDocumentoEmLote = impressaoDocumentoEmLote;
	}
	
	public void setViasNormal(Integer viasNormal) {
		this.viasNormal = viasNormal;
	}
	
	public void setImpressoraNormal(String impressoraNormal) {
		this.impressoraNormal = impressoraNormal;
	}
	
	public PrinterType getTpImpressoraNormal() {
		return tpImpressoraNormal;
	}
	
	public boolean isPreImpressao() {
		return preImpressao;
	}
	
	
	public String getImpressoraDocumentoAuxiliar() {
		return impressoraDocumentoAuxiliar;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	public void setAtiva(boolean ativa) {
		this.ativa = ativa;
	}
	
	public void setImpressaoRemota(boolean impressaoRemota) {
		this.impressaoRemota = impressaoRemota;
	}
	
	public boolean isImpressaoAutomatica() {
		return impressaoAutomatica;
	}
	
	public void setCapturaRemota(boolean capturaRemota) {
		this.capturaRemota = capturaRemota;
	}
	
	public void setImpressaoAutomatica(boolean impressaoAutomatica) {
		this.impressaoAutomatica = impressaoAutomatica;
	}
	
	public Integer getViasContingencia() {
		return viasContingencia;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + codigo; for example, codigo 4 gives 35. The unboxing throws
		// NullPointerException if codigo is null.
		result = prime * result + codigo.intValue();
		return result;
	}
	
	
	
	public String getImpressoraNormal() {
		return impressoraNormal;
	}
	
	/**
	 * Returns a new empty mutable map on every call, so a caller's additions never leak into later
	 * calls. Subclasses override it to supply per-document parameters.
	 */
	public HashMap<String, Object> criaParamametosAdicionais(IDocumento documento) {
		return new HashMap<String, Object>();
	}
	
	@Override
	public String toString() {
		return this.getNome();
	}
	
	public boolean isImpressaoDocumentoEmLote() {
		return impressaoDocumentoEmLote;
	}
	
	public boolean isContingenciaAutomatica() {
		return contingenciaAutomatica;
	}
	
	public void setDiretorio(String diretorio) {
		this.diretorio = diretorio;
	}

	public boolean isRetornoRemoto() {
		return retornoRemoto;
	}

	public void setTpImpressoraNormal(PrinterType tpImpressaoNormal) {
	this.tpImpressoraNormal = tpImpressaoNormal;
	}
	
	public void setContingenciaAutomatica(boolean contingenciaAutomatica) {
		this.contingenciaAutomatica = contingenciaAutomatica;
	}	
	
	public boolean isImpressaoRemota() {
		return impressaoRemota;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Fila other = (Fila) obj;
		// Equality requires the same runtime class and an equal codigo; all printer and flag
		// settings are ignored.
		if (!codigo.equals(other.codigo))
			return false;
		return true;
	}


	public String getImpressoraContingencia() {
		return this.impressoraContingencia;
	}


	public String getNome() {
		return nome;
	}


	public String getModeloNormal() {
		return modeloNormal;
	}


	public void setPreImpressao(boolean preImpressao) {
		this.preImpressao = preImpressao;
	}


	public Integer getCodigo() {
		return codigo;
	}


	public boolean isAtiva() {
		return ativa; 
	}


	public void setViasContingencia(Integer viasContingencia) {
		this.viasContingencia = viasContingencia;
	}


	public boolean isCapturaRemota() {
		return capturaRemota;
	}
	

}
