/*
 * Serializable configuration for one print queue: name, directory, printers and printer types for
 * normal and contingency output, copy counts, layout models, and flags for automatic, remote,
 * batch and event printing. Identity rests on codigo alone through equals and hashCode, so an
 * instance works as a map key only once codigo is set. Two hooks, criaImpressao and
 * criaParamametosAdicionais, return fresh empty objects, and subclasses may replace either one.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.io.Serializable;
import java.util.HashMap;

public class Fila implements Serializable {

	private static final long serialVersionUID = 3866030674458913413L;

	/**
	 * Key used by equals and hashCode; it must be non-null before either of them is called.
	 */
	private Integer codigo;
	
	private String nome;
	
	private String diretorio;

	/**
	 * Normal, contingency and auxiliary-document output each have their own printer name, and the
	 * first two also have a PrinterType, a copy count and a model further down.
	 */
	private String impressoraNormal;
	
	private String impressoraContingencia;
	
	private String impressoraDocumentoAuxiliar;
	
	/**
	 * Boolean flags default to false on a new instance, so every feature is off until its setter
	 * is called.
	 */
	private boolean preImpressao;
	
	private boolean impressaoDocumentoEmLote;
	
	private boolean contingenciaAutomatica;
	
	private boolean impressaoAutomatica;

	private boolean impressaoRemota;
	
	private boolean retornoRemoto;
	
	private boolean capturaRemota;
	
	private boolean ativa;
	
	private PrinterType tpImpressoraNormal;
	
	private PrinterType tpImpressoraContingencia;
	
	/**
	 * Copy counts are boxed and may be null when unset, so readers must check for null before
	 * unboxing.
	 */
	private Integer viasNormal;
	
	private Integer viasContingencia;
	
	private Integer viasDocumentoAuxiliar;
	
	private String modeloNormal;
	
	private String modeloContingencia;
	
	/**
	 * Automatic event printing has its own flag and PrintMode, separate from the general
	 * impressaoAutomatica flag.
	 */
	private boolean impressaoAutomaticaEventos;

	private PrintMode modoImpressaoAutoEventos;
	
	public boolean isImpressaoAutomaticaEventos() {
		return impressaoAutomaticaEventos;
	}

	public void setImpressaoAutomaticaEventos(boolean impressaoAutomaticaEventos) {
		this.impressaoAutomaticaEventos = impressaoAutomaticaEventos;
	}

	public PrintMode getModoImpressaoAutoEventos() {
		return modoImpressaoAutoEventos;
	}

	public void setModoImpressaoAutoEventos(PrintMode modoImpressaoAutoEventos) {
		this.modoImpressaoAutoEventos = modoImpressaoAutoEventos;
	}
	
	public Integer getViasNormal() {
		return viasNormal;
	}

	public void setViasNormal(Integer viasNormal) {
		this.viasNormal = viasNormal;
	}

	public Integer getViasContingencia() {
		return viasContingencia;
	}

	public Integer getViasDocumentoAuxiliar() {
		return viasDocumentoAuxiliar;
	}

	public void setViasContingencia(Integer viasContingencia) {
		this.viasContingencia = viasContingencia;
	}

	public void setViasDocumentoAuxiliar(Integer viasDocumentoAuxiliar) {
		this.viasDocumentoAuxiliar = viasDocumentoAuxiliar;
	}

	public String getModeloNormal() {
		return modeloNormal;
	}

	public void setModeloNormal(String modeloNormal) {
		this.modeloNormal = modeloNormal;
	}

	public String getModeloContingencia() {
		return modeloContingencia;
	}

	public void setModeloContingencia(String modeloContingencia) {
		this.modeloContingencia = modeloContingencia;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDiretorio() {
		return diretorio;
	}

	public void setDiretorio(String diretorio) {
		this.diretorio = diretorio;
	}

	public String getImpressoraNormal() {
		return impressoraNormal;
	}

	public void setImpressoraNormal(String impressoraNormal) {
		this.impressoraNormal = impressoraNormal;
	}

	public boolean isPreImpressao() {
		return preImpressao;
	}

	public void setPreImpressao(boolean preImpressao) {
		this.preImpressao = preImpressao;
	}
	
	public boolean isContingenciaAutomatica() {
		return contingenciaAutomatica;
	}

	public void setContingenciaAutomatica(boolean contingenciaAutomatica) {
		this.contingenciaAutomatica = contingenciaAutomatica;
	}

	public String getImpressoraContingencia() {
		return impressoraContingencia;
	}

	public String getImpressoraDocumentoAuxiliar() {
		return impressoraDocumentoAuxiliar;
	}

	public void setImpressoraContingencia(String impressoraContingencia) {
		this.impressoraContingencia = impressoraContingencia;
	}

	public void setImpressoraDocumentoAuxiliar(String impressoraDocumentoAuxiliar) {
		this.impressoraDocumentoAuxiliar = impressoraDocumentoAuxiliar;
	}

	public boolean isImpressaoAutomatica() {
		return impressaoAutomatica;
	}

	public void setImpressaoAutomatica(boolean impressaoAutomatica) {
		this.impressaoAutomatica = impressaoAutomatica;
	}

	public boolean isAtiva() {
		return ativa;
	}

	public void setAtiva(boolean ativa) {
		this.ativa = ativa;
	}

	/**
	 * The display text is the queue name, which is null when no name has been set.
	 */
	@Override
	public String toString() {
		return getNome();
	}

	/**
	 * The hash depends only on codigo, matching equals. codigo is unboxed here, so a null codigo
	 * throws NullPointerException. Example: codigo 7 gives 31 * 1 + 7 = 38.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + codigo;
		return result;
	}

	/**
	 * Two queues are equal when they have the exact same runtime class and codigo; a subclass
	 * instance never equals a plain Fila, and a null codigo on this side throws
	 * NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Fila other = (Fila) obj;
		if (!codigo.equals(other.codigo))
			return false;
		return true;
	}

	public boolean isImpressaoRemota() {
		return impressaoRemota;
	}

	public void setImpressaoRemota(boolean impressaoRemota) {
		this.impressaoRemota = impressaoRemota;
	}

	public boolean isRetornoRemoto() {
		return retornoRemoto;
	}

	public void setRetornoRemoto(boolean retornoRemoto) {
		this.retornoRemoto = retornoRemoto;
	}

	public boolean isCapturaRemota() {
		return capturaRemota;
	}

	public void setCapturaRemota(boolean capturaRemota) {
		this.capturaRemota = capturaRemota;
	}

	public PrinterType getTpImpressoraNormal() {
		return tpImpressoraNormal;
	}

	public void setTpImpressoraNormal(PrinterType tpImpressora) {
		this.tpImpressoraNormal = tpImpressora;
	}

	public PrinterType getTpImpressoraContingencia() {
		return tpImpressoraContingencia;
	}

	public void setTpImpressoraContingencia(PrinterType tpImpressoraContingencia) {
		this.tpImpressoraContingencia = tpImpressoraContingencia;
	}
	
	/**
	 * Overridable hook that ignores the document and returns a new empty PrintSpool.Impressao;
	 * subclasses can build a job suited to the document.
	 */
	protected PrintSpool.Impressao criaImpressao(IDocumento documento) {
		return new PrintSpool.Impressao();
	}

	/**
	 * Returns a fresh empty map on every call and ignores the document, so callers may add entries
	 * without affecting other calls; subclasses can override it to supply extra parameters.
	 */
	public HashMap<String, Object> criaParamametosAdicionais(IDocumento documento) {
		return new HashMap<String, Object>();
	}

	public boolean isImpressaoDocumentoEmLote() {
		return impressaoDocumentoEmLote;
	}

	public void setImpressaoDocumentoEmLote(boolean impressaoDocumentoEmLote) {
		this.impressaoDocumentoEmLote = impressaoDocumentoEmLote;
	}

	
}
