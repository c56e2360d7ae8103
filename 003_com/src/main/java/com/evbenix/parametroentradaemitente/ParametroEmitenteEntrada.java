package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for parametroEmitenteEntrada complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitenteEntrada", propOrder = { "ativo", "bancoRetorno", "codigoEmitente",
		"diretorioRetorno", "emitenteParametroEntrada", "formaIntegracao", "gerarEventoAutomaticamente", "habilitarImportacaoSefaz", "hostBanco", "instanciaBanco",
		"metodoRequisicaoHttp", "portaBanco", "produto", "schemaPackage", "scriptNotaEntrada",
		"scriptNotaEntradaCancelada", "senhaConexao", "tipoAmbiente", "urlConexao", "urlNotaEntrada",
		"urlNotaEntradaCancelada", "usuarioConexao" })
public class ParametroEmitenteEntrada {

	// JAXB binds the fields directly because access is set to FIELD. Every field must appear once
	// in the propOrder list, or JAXB context creation fails. ativo is a Boolean wrapper and stays
	// null when its element is absent.
	protected Boolean ativo;
	protected Integer bancoRetorno;
	// As a primitive, this reads as 0 when the element is missing.
	protected int codigoEmitente;
	protected String diretorioRetorno;
	// The nested Emitente is bound as a child element. It stays null when absent, and the setter
	// stores the caller's reference without copying.
	protected Emitente emitenteParametroEntrada;
	protected String formaIntegracao;
	protected Boolean gerarEventoAutomaticamente;
	protected Boolean habilitarImportacaoSefaz;
	protected String hostBanco;
	protected String instanciaBanco;
	// This is declared as MetodoRequisicaoEntradaHTTP, not the MetodoRequisicaoHTTP type used in
	// ParametroEmitente. It stays null when absent.
	protected MetodoRequisicaoEntradaHTTP metodoRequisicaoHttp;
	// This is a wrapper type, so it is null when the element is absent.
	protected Integer portaBanco;
	protected String produto;
	protected String schemaPackage;
	protected String scriptNotaEntrada;
	protected String scriptNotaEntradaCancelada;
	protected String senhaConexao;
	// As a primitive, this reads as 0 when the element is missing, so absence looks the same as an
	// explicit 0.
	protected int tipoAmbiente;
	protected String urlConexao;
	protected String urlNotaEntrada;
	protected String urlNotaEntradaCancelada;
	protected String usuarioConexao;

	/**
	 * Gets the value of the ativo property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isAtivo() {
		// This returns a Boolean wrapper, so using the result directly in a condition throws
		// NullPointerException when ativo is null. JavaBeans introspection recognises the "is"
		// prefix only for primitive boolean, so bean-based tools may not see this as a getter.
		// JAXB is unaffected because it reads the field.
		return ativo;
	}

	/**
	 * Sets the value of the ativo property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setAtivo(Boolean value) {
		// Passing null clears the value, and the element is then left out when the object is
		// marshalled.
		this.ativo = value;
	}

	/**
	 * Gets the value of the bancoRetorno property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getBancoRetorno() {
		return bancoRetorno;
	}

	/**
	 * Sets the value of the bancoRetorno property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setBancoRetorno(Integer value) {
		this.bancoRetorno = value;
	}

	/**
	 * Gets the value of the codigoEmitente property.
	 * 
	 */
	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * Sets the value of the codigoEmitente property.
	 * 
	 */
	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}

	/**
	 * Gets the value of the diretorioRetorno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	/**
	 * Sets the value of the diretorioRetorno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDiretorioRetorno(String value) {
		this.diretorioRetorno = value;
	}

	/**
	 * Gets the value of the emitenteParametroEntrada property.
	 * 
	 * @return possible object is {@link Emitente }
	 * 
	 */
	public Emitente getEmitenteParametroEntrada() {
		// This returns the stored Emitente itself, so changes made to the result are visible
		// through this object.
		return emitenteParametroEntrada;
	}

	/**
	 * Sets the value of the emitenteParametroEntrada property.
	 * 
	 * @param value allowed object is {@link Emitente }
	 * 
	 */
	public void setEmitenteParametroEntrada(Emitente value) {
		this.emitenteParametroEntrada = value;
	}

	/**
	 * Gets the value of the formaIntegracao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormaIntegracao() {
		return formaIntegracao;
	}

	/**
	 * Sets the value of the formaIntegracao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFormaIntegracao(String value) {
		this.formaIntegracao = value;
	}

	public Boolean isGerarEventoAutomaticamente() {
		return gerarEventoAutomaticamente;
	}

	public void setGerarEventoAutomaticamente(Boolean value) {
		this.gerarEventoAutomaticamente = value;
	}

	public Boolean isHabilitarImportacaoSefaz() {
		return habilitarImportacaoSefaz;
	}

	public void setHabilitarImportacaoSefaz(Boolean value) {
		this.habilitarImportacaoSefaz = value;
	}

	/**
	 * Gets the value of the hostBanco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHostBanco() {
		return hostBanco;
	}

	/**
	 * Sets the value of the hostBanco property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHostBanco(String value) {
		this.hostBanco = value;
	}

	/**
	 * Gets the value of the instanciaBanco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstanciaBanco() {
		return instanciaBanco;
	}

	/**
	 * Sets the value of the instanciaBanco property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInstanciaBanco(String value) {
		this.instanciaBanco = value;
	}

	/**
	 * Gets the value of the metodoRequisicaoHttp property.
	 * 
	 * @return possible object is {@link MetodoRequisicaoEntradaHTTP }
	 * 
	 */
	public MetodoRequisicaoEntradaHTTP getMetodoRequisicaoHttp() {
		return metodoRequisicaoHttp;
	}

	/**
	 * Sets the value of the metodoRequisicaoHttp property.
	 * 
	 * @param value allowed object is {@link MetodoRequisicaoEntradaHTTP }
	 * 
	 */
	public void setMetodoRequisicaoHttp(MetodoRequisicaoEntradaHTTP value) {
		this.metodoRequisicaoHttp = value;
	}

	/**
	 * Gets the value of the portaBanco property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPortaBanco() {
		// This may be null, so check it before unboxing.
		return portaBanco;
	}

	/**
	 * Sets the value of the portaBanco property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setPortaBanco(Integer value) {
		this.portaBanco = value;
	}

	/**
	 * Gets the value of the produto property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProduto() {
		return produto;
	}

	/**
	 * Sets the value of the produto property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setProduto(String value) {
		this.produto = value;
	}

	/**
	 * Gets the value of the schemaPackage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchemaPackage() {
		return schemaPackage;
	}

	/**
	 * Sets the value of the schemaPackage property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSchemaPackage(String value) {
		this.schemaPackage = value;
	}

	/**
	 * Gets the value of the scriptNotaEntrada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	/**
	 * Sets the value of the scriptNotaEntrada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptNotaEntrada(String value) {
		this.scriptNotaEntrada = value;
	}

	/**
	 * Gets the value of the scriptNotaEntradaCancelada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptNotaEntradaCancelada() {
		return scriptNotaEntradaCancelada;
	}

	/**
	 * Sets the value of the scriptNotaEntradaCancelada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptNotaEntradaCancelada(String value) {
		this.scriptNotaEntradaCancelada = value;
	}

	/**
	 * Gets the value of the senhaConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenhaConexao() {
		return senhaConexao;
	}

	/**
	 * Sets the value of the senhaConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSenhaConexao(String value) {
		this.senhaConexao = value;
	}

	/**
	 * Gets the value of the tipoAmbiente property.
	 * 
	 */
	public int getTipoAmbiente() {
		return tipoAmbiente;
	}

	/**
	 * Sets the value of the tipoAmbiente property.
	 * 
	 */
	public void setTipoAmbiente(int value) {
		this.tipoAmbiente = value;
	}

	/**
	 * Gets the value of the urlConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlConexao() {
		return urlConexao;
	}

	/**
	 * Sets the value of the urlConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlConexao(String value) {
		this.urlConexao = value;
	}

	/**
	 * Gets the value of the urlNotaEntrada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	/**
	 * Sets the value of the urlNotaEntrada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlNotaEntrada(String value) {
		this.urlNotaEntrada = value;
	}

	/**
	 * Gets the value of the urlNotaEntradaCancelada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlNotaEntradaCancelada() {
		return urlNotaEntradaCancelada;
	}

	/**
	 * Sets the value of the urlNotaEntradaCancelada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlNotaEntradaCancelada(String value) {
		this.urlNotaEntradaCancelada = value;
	}

	/**
	 * Gets the value of the usuarioConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	/**
	 * Sets the value of the usuarioConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUsuarioConexao(String value) {
		this.usuarioConexao = value;
	}

}
