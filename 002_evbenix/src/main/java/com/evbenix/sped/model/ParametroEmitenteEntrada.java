/*
 * Holds one emitter's settings for incoming documents: how integration happens, where results go,
 * the HTTP endpoints and request method for incoming and cancelled notes, database connection
 * details, a script for each case, the environment type and three on/off flags. Apart from the two
 * constructors, equals and hashCode, every member is a plain getter or setter with no checks, so
 * any value is accepted, null included. The Emitente constructor is the only place that fills the
 * emitter reference and its code together. After that, the two fields are set independently.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class ParametroEmitenteEntrada implements Serializable {

	private static final long serialVersionUID = 3252792398101504874L;

	/**
	 * HOMOLOGACAO and PRODUCAO are the int constants 2 and 1; setTipoAmbiente accepts any int and
	 * never compares it against them.
	 */
	public static final int HOMOLOGACAO = 2;
	
	public static final int PRODUCAO = 1;
	
	/**
	 * A copy of the emitter's code taken at construction; setEmitenteParametroEntrada does not
	 * refresh it, so the reference and this code can drift apart if only one of the two setters is
	 * called.
	 */
	private int codigoEmitente;
	
	private Emitente emitenteParametroEntrada;

	private String formaIntegracao;
	

	private String diretorioRetorno;

	private String urlNotaEntrada;
	
	private String urlNotaEntradaCancelada;
	
	private String urlConexao;
	
	private String usuarioConexao;
	
	/**
	 * Kept as a plain non-transient field, so it is written out whenever the object is serialized.
	 */
	private String senhaConexao;
	
	/**
	 * These Integer wrappers stay null until set; unboxing getBancoRetorno or getPortaBanco into
	 * an int while unset throws NullPointerException.
	 */
	private Integer bancoRetorno;
	
	private Integer portaBanco;
	
	private String hostBanco;
	
	private String instanciaBanco;
	
	private String scriptNotaEntrada;
	
	private String scriptNotaEntradaCancelada;
	
	private MetodoRequisicaoEntradaHTTP metodoRequisicaoHttp;
	
	/**
	 * Left at 0 by the no-argument constructor, a value that matches neither constant.
	 */
	private int tipoAmbiente;

	private String schemaPackage;
	
	private String produto;
	
	/**
	 * The three Boolean flags start null, and their is-getters return that null as is, so a bare
	 * if (isAtivo()) throws NullPointerException until the matching setter has run.
	 */
	private Boolean habilitarImportacaoSefaz;
	
	private Boolean gerarEventoAutomaticamente;
	
	private Boolean ativo;
	
	public ParametroEmitenteEntrada() {

	}
	
	/**
	 * Stores the reference first and then reads its code; with a null emitente the field is set to
	 * null and getCodigo throws NullPointerException, so construction fails.
	 */
	public ParametroEmitenteEntrada(Emitente emitente) {
		setEmitenteParametroEntrada(emitente);
		setCodigoEmitente(emitente.getCodigo());
	}
	
	public Boolean isGerarEventoAutomaticamente() {
		return gerarEventoAutomaticamente;
	}

	public void setGerarEventoAutomaticamente(Boolean gerarEventoAutomaticamente) {
		this.gerarEventoAutomaticamente = gerarEventoAutomaticamente;
	}

	public Boolean isHabilitarImportacaoSefaz() {
		return habilitarImportacaoSefaz;
	}

	public void setHabilitarImportacaoSefaz(Boolean habilitarImportacaoSefaz) {
		this.habilitarImportacaoSefaz = habilitarImportacaoSefaz;
	}

	public String getFormaIntegracao() {
		return formaIntegracao;
	}

	
	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}
	
	public String getUrlNotaEntradaCancelada() {
		return urlNotaEntradaCancelada;
	}
	
	public MetodoRequisicaoEntradaHTTP getMetodoRequisicaoHttp() {
		return metodoRequisicaoHttp;
	}

	public void setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP metodoRequisicaoHttp) {
		this.metodoRequisicaoHttp = metodoRequisicaoHttp;
	}
	
	public void setUrlNotaEntrada(String urlNotaEntrada) {
		this.urlNotaEntrada = urlNotaEntrada;
	}

	public void setUrlNotaEntradaCancelada(String urlNotaEntradaCancelada) {
		this.urlNotaEntradaCancelada = urlNotaEntradaCancelada;
	}

	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setFormaIntegracao(String formaIntegracao) {
		this.formaIntegracao = formaIntegracao;
	}

	public void setDiretorioRetorno(String diretorioRetorno) {
		this.diretorioRetorno = diretorioRetorno;
	}

	public void setTipoAmbiente(int tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}
	
	public String getSchemaPackage() {
		return schemaPackage;
	}

	public void setSchemaPackage(String schemaPackage) {
		this.schemaPackage = schemaPackage;
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result ;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		
		return false;
	}

	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	public void setScriptNotaEntrada(String scriptNotaEntrada) {
		this.scriptNotaEntrada = scriptNotaEntrada;
	}

	public String getScriptNotaEntradaCancelada() {
		return scriptNotaEntradaCancelada;
	}
	
	public void setScriptNotaEntradaCancelada(String scriptNotaEntradaCancelada) {
		this.scriptNotaEntradaCancelada = scriptNotaEntradaCancelada;
	}

	public String getUrlConexao() {
		return urlConexao;
	}

	public void setUrlConexao(String urlConexao) {
		this.urlConexao = urlConexao;
	}

	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	public void setUsuarioConexao(String usuarioConexao) {
		this.usuarioConexao = usuarioConexao;
	}

	public String getSenhaConexao() {
		return senhaConexao;
	}

	public void setSenhaConexao(String senhaConexao) {
		this.senhaConexao = senhaConexao;
	}

	public Integer getBancoRetorno() {
		return bancoRetorno;
	}

	public void setBancoRetorno(Integer bancoRetorno) {
		this.bancoRetorno = bancoRetorno;
	}

	public Integer getPortaBanco() {
		return portaBanco;
	}

	public void setPortaBanco(Integer portaBanco) {
		this.portaBanco = portaBanco;
	}

	public String getHostBanco() {
		return hostBanco;
	}

	public void setHostBanco(String hostBanco) {
		this.hostBanco = hostBanco;
	}

	public String getInstanciaBanco() {
		return instanciaBanco;
	}

	public void setInstanciaBanco(String instanciaBanco) {
		this.instanciaBanco = instanciaBanco;
	}

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	/**
	 * Type of metodoRequisicaoHttp; only GET and POST are defined.
	 */
	public enum MetodoRequisicaoEntradaHTTP{
		GET,
		POST;
	}
	public Emitente getEmitenteParametroEntrada() {
		return emitenteParametroEntrada;
	}

	public void setEmitenteParametroEntrada(Emitente emitenteParametroEntrada) {
		this.emitenteParametroEntrada = emitenteParametroEntrada;
	}

	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(int codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}


	public Boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	
}
