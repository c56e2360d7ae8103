/*
 * Holds the settings of one queue for transfer to and from browser script through DWR. These are
 * an integer code and name, a read directory, printer names and types for normal, contingency and
 * auxiliary-document output, per-output copy counts and layout names, and a set of
 * single-character flags. The class has no logic: every field is paired with a getter and setter
 * that pass the value through unchanged, so any checking of codes, counts or flag letters falls to
 * whoever fills or reads the object.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteFila implements Serializable {
	
	/**
	 * Serialization identity; keep it unchanged while serialized copies of this class must stay
	 * readable.
	 */
	private static final long serialVersionUID = 556500743692818186L;

	@RemoteProperty
	private Integer codigo;
	@RemoteProperty
	private String nome;
	/**
	 * Stored as the raw string received; no path normalisation or existence check happens here.
	 */
	@RemoteProperty
	private String diretorioLeitura;
	@RemoteProperty
	private String impressoraContingencia;
	@RemoteProperty
	private String impressoraDocAuxiliar;
	@RemoteProperty
	private String impressoraNormal;
	/**
	 * The Character flags from here on are wrappers, so null means the flag was never set; the
	 * letters they hold are decided by callers, not checked here.
	 */
	@RemoteProperty
	private Character preImpressao;
	@RemoteProperty
	private Character impressaoDocumentoEmLote;	
	@RemoteProperty
	private Character contingenciaAutomatica;
	@RemoteProperty
	private Character impressaoAutomatica;
	@RemoteProperty
	private Character impressaoRemota;
	@RemoteProperty
	private Character capturaRemota;
	@RemoteProperty
	private Character retornoRemoto;
	@RemoteProperty
	private Character ativa;
	/**
	 * Copy counts are Integer, so null (unset) is distinct from zero; no range is enforced, and
	 * zero or negative counts pass through untouched.
	 */
	@RemoteProperty
	private Integer viasNormal;
	@RemoteProperty
	private Integer viasContingencia;
	@RemoteProperty
	private Integer viasDocumentoAuxiliar;
	@RemoteProperty
	private String modeloNormal;
	@RemoteProperty
	private String modeloContingencia;
	/**
	 * Printer type names are separate from the printer names above and from the layout names in
	 * modeloNormal and modeloContingencia.
	 */
	@RemoteProperty
	private String tpImpressoraNormal;
	@RemoteProperty
	private String tpImpressoraContingencia;
	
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
	public String getDiretorioLeitura() {
		return diretorioLeitura;
	}
	public void setDiretorioLeitura(String diretorioLeitura) {
		this.diretorioLeitura = diretorioLeitura;
	}
	public String getImpressoraContingencia() {
		return impressoraContingencia;
	}
	public String getImpressoraDocAuxiliar() {
		return impressoraDocAuxiliar;
	}
	public void setImpressoraContingencia(String impressoraContingencia) {
		this.impressoraContingencia = impressoraContingencia;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in impressoraDocAuxiliar,
	 * the name the annotated field and the getter share.
	 */
	public void setImpressoraDocAuxiliar(String impressoraDocumentoAuxiliar) {
		this.impressoraDocAuxiliar = impressoraDocumentoAuxiliar;
	}
	public String getImpressoraNormal() {
		return impressoraNormal;
	}
	public void setImpressoraNormal(String impressoraNormal) {
		this.impressoraNormal = impressoraNormal;
	}
	public Character getPreImpressao() {
		return preImpressao;
	}
	public void setPreImpressao(Character preImpressao) {
		this.preImpressao = preImpressao;
	}
	public Character getContingenciaAutomatica() {
		return contingenciaAutomatica;
	}
	public void setContingenciaAutomatica(Character contingenciaAutomatica) {
		this.contingenciaAutomatica = contingenciaAutomatica;
	}
	public Character getImpressaoAutomatica() {
		return impressaoAutomatica;
	}
	public void setImpressaoAutomatica(Character impressaoAutomatica) {
		this.impressaoAutomatica = impressaoAutomatica;
	}
	public Character getImpressaoRemota() {
		return impressaoRemota;
	}
	public void setImpressaoRemota(Character impressaoRemota) {
		this.impressaoRemota = impressaoRemota;
	}
	public Character getCapturaRemota() {
		return capturaRemota;
	}
	public void setCapturaRemota(Character capturaRemota) {
		this.capturaRemota = capturaRemota;
	}

	public Character getRetornoRemoto() {
		return retornoRemoto;
	}
	public void setRetornoRemoto(Character retornoRemoto) {
		this.retornoRemoto = retornoRemoto;
	}
	public Character getAtiva() {
		return ativa;
	}
	public void setAtiva(Character ativa) {
		this.ativa = ativa;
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
	public void setViasContingencia(Integer viasContingencia) {
		this.viasContingencia = viasContingencia;
	}
	public Integer getViasDocumentoAuxiliar() {
		return viasDocumentoAuxiliar;
	}
	public void setViasDocumentoAuxiliar(Integer viasDocumentoAuxiliar) {
		this.viasDocumentoAuxiliar = viasDocumentoAuxiliar;
	}
	public void setModeloNormal(String modeloNormal) {
		this.modeloNormal = modeloNormal;
	}
	public String getModeloNormal() {
		return this.modeloNormal;
	}
	public void setModeloContingencia(String modeloContingencia) {
		this.modeloContingencia = modeloContingencia;
	}
	public String getModeloContingencia() {
		return this.modeloContingencia;
	}
	public void setTpImpressoraNormal(String tpImpressoraNormal) {
		this.tpImpressoraNormal = tpImpressoraNormal;
	}
	public String getTpImpressoraNormal() {
		return this.tpImpressoraNormal;
	}
	public void setTpImpressoraContingencia(String tpImpressoraContingencia) {
		this.tpImpressoraContingencia = tpImpressoraContingencia;
	}
	public String getTpImpressoraContingencia() {
		return this.tpImpressoraContingencia;
	}
	/**
	 * These accessors sit after the others, though their field is declared with the printing
	 * flags; the setter's parameter name differs, but it writes impressaoDocumentoEmLote.
	 */
	public Character getImpressaoDocumentoEmLote() {
		return impressaoDocumentoEmLote;
	}
	public void setImpressaoDocumentoEmLote(Character impressaoEmLote) {
		this.impressaoDocumentoEmLote = impressaoEmLote;
	}
}
