/*
 * A serializable DWR data transfer object holding a flat set of e-mail settings keyed by
 * codigoEmitente: server, port, credentials, security flags and sender, alias, Bcc, title and text
 * values. These values come in four parallel groups, a base group, a Cancelamento group, an Evento
 * group and an agrupado group. Each field is a plain property with a matching getter and setter,
 * and no method reads or checks any other field. Yes/no options are held as nullable Character
 * values rather than booleans, so an unset option reads as null and not as a default.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The Class RemoteParamEmail.
 */
@DataTransferObject
public class RemoteParamEmail implements Serializable {
	
	//~ Static Fields ================================================================================
	
	private static final long serialVersionUID = -83509196705787738L;
	
	
	//~ Instance Fields ============================================================================== 
	
	@RemoteProperty
	private Integer   codigoEmitente;
	
	/**
	 * Server and port travel as separate properties, and because porta is an Integer it can be
	 * null when the client leaves it out.
	 */
	@RemoteProperty
	private String    servidor;
	
	@RemoteProperty
	private Integer   porta;
	
	/**
	 * Held as a single Character code, not a String, so only one character per value fits.
	 */
	@RemoteProperty
	private Character protocolo;
	
	@RemoteProperty
	private String    remetente;
	
	/**
	 * The Cancelamento fields repeat the base sender, alias, Bcc, title and text fields with
	 * separate values of their own.
	 */
	@RemoteProperty
	private String    remetenteCancelamento;
	
	@RemoteProperty
	private String    apelidoRemetenteEnvio;
	
	@RemoteProperty
	private String    apelidoRemetenteCancelamento;
	
	/**
	 * Bcc values are single Strings; any list of several addresses is kept as whatever text the
	 * client sends, with no splitting here.
	 */
	@RemoteProperty
	private String    ccoEnvio;
	
	@RemoteProperty
	private String    ccoCanc;
	
	@RemoteProperty
	private String    usuario;
	
	/**
	 * Stored and returned as given, with no transformation on either path.
	 */
	@RemoteProperty
	private String    senha;
	
	@RemoteProperty
	private String    texto;
	
	@RemoteProperty
	private String    textoCancelamento;
	
	@RemoteProperty
	private String    titulo;
	
	@RemoteProperty
	private String    tituloCancelamento;
	
	/**
	 * Another single-character code; like the other Character fields it defaults to null when
	 * absent.
	 */
	@RemoteProperty
	private Character tipoEnvioDocumento;
	
	/**
	 * ativo, ativoCancelamento and ativoEvento are independent flags, one for each group, and no
	 * method here relates one to another.
	 */
	@RemoteProperty
	private Character ativo;
	
	@RemoteProperty
	private Character ativoCancelamento;
	
	/**
	 * ssl and tls are separate flags, and nothing in this class prevents both from being set at
	 * once.
	 */
	@RemoteProperty
	private Character ssl;
	
	@RemoteProperty
	private Character tls;
	
	@RemoteProperty
	private Character confirmaLeitura;
	
	@RemoteProperty
	private Character confirmaRecebimento;
	
	/**
	 * The Evento group holds its own flag, sender, alias, Bcc, title and content; its body field
	 * is named conteudoEvento, not textoEvento.
	 */
	@RemoteProperty
	private Character ativoEvento;

	@RemoteProperty
	private String    remetenteEvento;

	@RemoteProperty
	private String    apelidoRemetenteEvento;
	
	@RemoteProperty
	private String    ccoEvento;

	@RemoteProperty
	private String    tituloEvento;
	
	@RemoteProperty
	private String    conteudoEvento;
	
	/**
	 * The agrupado fields form a fourth full set of sender, alias, Bcc, title and text values, for
	 * both base and cancellation use, with no flag of their own.
	 */
	@RemoteProperty
	private String 	  agrupadoTexto;
	
	@RemoteProperty
	private String 	  agrupadoTitulo;
	
	@RemoteProperty
	private String    agrupadoApelidoRemetenteEnvio;
	
	@RemoteProperty
	private String    agrupadoCcoEnvio;
	
	@RemoteProperty
	private String    agrupadoRemetente; 
	
	@RemoteProperty
	private String 	  agrupadoTextoCancelamento;
	
	@RemoteProperty
	private String 	  agrupadoTituloCancelamento;
	
	@RemoteProperty
	private String    agrupadoApelidoRemetenteCancelamento;
	
	@RemoteProperty
	private String    agrupadoCcoCancelamento;
	
	/**
	 * Last of the agrupado fields; the whole group is read and written only through its own
	 * getters and setters.
	 */
	@RemoteProperty
	private String    agrupadoRemetenteCancelamento;
	
	//~ Methods ====================================================================================== 
	
	//~ Getters and Setters ========================================================================== 
	
	public Character getAtivoEvento() {
		// Accessors come in a different order from the fields; DWR pairs them with fields by
		// property name, so the order makes no difference.
		return ativoEvento;
	}
	
	public void setAtivoEvento(Character ativoEvento) {
		this.ativoEvento = ativoEvento;
	}
	
	public String getRemetenteEvento() {
		return remetenteEvento;
	}

	public void setRemetenteEvento(String remetenteEvento) {
		this.remetenteEvento = remetenteEvento;
	}
	
	public String getApelidoRemetenteEvento() {
		return apelidoRemetenteEvento;
	}

	public void setApelidoRemetenteEvento(String apelidoRemetenteEvento) {
		this.apelidoRemetenteEvento = apelidoRemetenteEvento;
	}

	public String getCcoEvento() {
		return ccoEvento;
	}

	public void setCcoEvento(String ccoEvento) {
		this.ccoEvento = ccoEvento;
	}
	
	public String getTituloEvento() {
		return tituloEvento;
	}

	public void setTituloEvento(String tituloEvento) {
		this.tituloEvento = tituloEvento;
	}
	
	public String getConteudoEvento() {
		return conteudoEvento;
	}

	public void setConteudoEvento(String conteudoEvento) {
		this.conteudoEvento = conteudoEvento;
	}
	
	public Integer getCodigoEmitente () {
		return codigoEmitente;
	}
	
	public void setCodigoEmitente (Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}
	
	public String getServidor () {
		return servidor;
	}
	
	public void setServidor (String servidor) {
		this.servidor = servidor;
	}
	
	public Integer getPorta () {
		return porta;
	}
	
	public void setPorta (Integer porta) {
		this.porta = porta;
	}
	
	public Character getProtocolo () {
		return protocolo;
	}
	
	public void setProtocolo (Character protocolo) {
		this.protocolo = protocolo;
	}
	
	public String getRemetente () {
		return remetente;
	}
	
	public void setRemetente (String remetente) {
		this.remetente = remetente;
	}
	
	public String getRemetenteCancelamento () {
		return remetenteCancelamento;
	}
	
	public void setRemetenteCancelamento (String remetenteCancelamento) {
		this.remetenteCancelamento = remetenteCancelamento;
	}
	
	public String getUsuario () {
		return usuario;
	}
	
	public void setUsuario (String usuario) {
		this.usuario = usuario;
	}
	
	/**
	 * Returns the same String passed to setSenha, unchanged.
	 */
	public String getSenha () {
		return senha;
	}
	
	public void setSenha (String senha) {
		this.senha = senha;
	}
	
	public String getTexto () {
		return texto;
	}
	
	public void setTexto (String texto) {
		this.texto = texto;
	}
	
	public String getTextoCancelamento () {
		return textoCancelamento;
	}
	
	public void setTextoCancelamento (String textoCancelamento) {
		this.textoCancelamento = textoCancelamento;
	}
	
	public String getTitulo () {
		return titulo;
	}
	
	public void setTitulo (String titulo) {
		this.titulo = titulo;
	}
	
	public String getTituloCancelamento () {
		return tituloCancelamento;
	}
	
	public void setTituloCancelamento (String tituloCancelamento) {
		this.tituloCancelamento = tituloCancelamento;
	}
	
	public Character getTipoEnvioDocumento () {
		return tipoEnvioDocumento;
	}
	
	public void setTipoEnvioDocumento (Character tipoEnvioDocumento) {
		this.tipoEnvioDocumento = tipoEnvioDocumento;
	}
	
	public Character getAtivo () {
		return ativo;
	}
	
	public void setAtivo (Character ativo) {
		this.ativo = ativo;
	}
	
	public Character getAtivoCancelamento () {
		return ativoCancelamento;
	}
	
	public void setAtivoCancelamento (Character ativoCancelamento) {
		this.ativoCancelamento = ativoCancelamento;
	}
	
	public Character getSsl () {
		return ssl;
	}
	
	public void setSsl (Character ssl) {
		this.ssl = ssl;
	}
	
	public Character getTls () {
		return tls;
	}
	
	public void setTls (Character tls) {
		this.tls = tls;
	}
	
	public Character getConfirmaLeitura () {
		return confirmaLeitura;
	}
	
	public void setConfirmaLeitura (Character confirmaLeitura) {
		this.confirmaLeitura = confirmaLeitura;
	}
	
	public Character getConfirmaRecebimento () {
		return confirmaRecebimento;
	}
	
	public void setConfirmaRecebimento (Character confirmaRecebimento) {
		this.confirmaRecebimento = confirmaRecebimento;
	}
	
	public String getApelidoRemetenteEnvio () {
		return apelidoRemetenteEnvio;
	}
	
	public void setApelidoRemetenteEnvio (String apelidoRemetenteEnvio) {
		this.apelidoRemetenteEnvio = apelidoRemetenteEnvio;
	}
	
	public String getApelidoRemetenteCancelamento () {
		return apelidoRemetenteCancelamento;
	}
	
	public void setApelidoRemetenteCancelamento (
		String apelidoRemetenteCancelamento) {
		this.apelidoRemetenteCancelamento = apelidoRemetenteCancelamento;
	}
	
	public String getCcoEnvio () {
		return ccoEnvio;
	}
	
	public void setCcoEnvio (String ccoEnvio) {
		this.ccoEnvio = ccoEnvio;
	}
	
	/**
	 * The property name here is ccoCanc, shorter than the agrupadoCcoCancelamento name used in the
	 * agrupado group, so client code must use each spelling exactly.
	 */
	public String getCcoCanc () {
		return ccoCanc;
	}
	
	public void setCcoCanc (String ccoCanc) {
		this.ccoCanc = ccoCanc;
	}
	
	public String getAgrupadoTexto() {
		return agrupadoTexto;
	}
	
	public void setAgrupadoTexto(String agrupadoTexto) {
		this.agrupadoTexto = agrupadoTexto;
	}
	
	public String getAgrupadoTitulo() {
		return agrupadoTitulo;
	}
	public void setAgrupadoTitulo(String agrupadoTitulo) {
		this.agrupadoTitulo = agrupadoTitulo;
	}
	public String getAgrupadoApelidoRemetenteEnvio() {
		return agrupadoApelidoRemetenteEnvio;
	}
	/**
	 * The parameter is wrapped onto a second line only because of its length; the method is a
	 * plain assignment like the rest.
	 */
	public void setAgrupadoApelidoRemetenteEnvio(
			String agrupadoApelidoRemetenteEnvio) {
		this.agrupadoApelidoRemetenteEnvio = agrupadoApelidoRemetenteEnvio;
	}
	public String getAgrupadoCcoEnvio() {
		return agrupadoCcoEnvio;
	}
	public void setAgrupadoCcoEnvio(String agrupadoCcoEnvio) {
		this.agrupadoCcoEnvio = agrupadoCcoEnvio;
	}
	public String getAgrupadoRemetente() {
		return agrupadoRemetente;
	}
	public void setAgrupadoRemetente(String agrupadoRemetente) {
		this.agrupadoRemetente = agrupadoRemetente;
	}
	public String getAgrupadoTextoCancelamento() {
		return agrupadoTextoCancelamento;
	}
	public void setAgrupadoTextoCancelamento(String agrupadoTextoCancelamento) {
		this.agrupadoTextoCancelamento = agrupadoTextoCancelamento;
	}
	public String getAgrupadoTituloCancelamento() {
		return agrupadoTituloCancelamento;
	}
	public void setAgrupadoTituloCancelamento(String agrupadoTituloCancelamento) {
		this.agrupadoTituloCancelamento = agrupadoTituloCancelamento;
	}
	public String getAgrupadoApelidoRemetenteCancelamento() {
		return agrupadoApelidoRemetenteCancelamento;
	}
	public void setAgrupadoApelidoRemetenteCancelamento(
			String agrupadoApelidoRemetenteCancelamento) {
		this.agrupadoApelidoRemetenteCancelamento = agrupadoApelidoRemetenteCancelamento;
	}
	public String getAgrupadoCcoCancelamento() {
		return agrupadoCcoCancelamento;
	}
	public void setAgrupadoCcoCancelamento(String agrupadoCcoCancelamento) {
		this.agrupadoCcoCancelamento = agrupadoCcoCancelamento;
	}
	public String getAgrupadoRemetenteCancelamento() {
		return agrupadoRemetenteCancelamento;
	}
	/**
	 * Final setter of the agrupado group; none of these setters checks its value for null or for
	 * being empty.
	 */
	public void setAgrupadoRemetenteCancelamento(
			String agrupadoRemetenteCancelamento) {
		this.agrupadoRemetenteCancelamento = agrupadoRemetenteCancelamento;
	}
	
}
