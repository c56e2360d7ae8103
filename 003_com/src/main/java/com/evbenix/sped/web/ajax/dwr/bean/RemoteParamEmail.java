/*
 * Holds one emitente's outgoing-mail configuration for transfer through DWR: server, port,
 * protocol and credentials. It also holds two parallel message setups, one for sending documents
 * and one for cancellations, each with a sender, sender alias, blind-copy list, subject, body and
 * active flag. Further single-character flags cover SSL, TLS, read and delivery confirmation and
 * the document send type. The bean has no behaviour; every field has a getter and setter that pass
 * the value through unchanged.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteParamEmail implements Serializable {

	private static final long serialVersionUID = -83509196705787738L;

	/**
	 * Links these settings to one emitente; the same key name appears in
	 * RemoteParamDocumentoEntradaEmail.
	 */
	@RemoteProperty
	private Integer codigoEmitente;
	@RemoteProperty
	private String servidor;
	@RemoteProperty
	private Integer porta;
	/**
	 * A single-character code whose letters are defined by callers; the ssl and tls fields below
	 * are separate flags, and nothing here ties them to this one.
	 */
	@RemoteProperty
	private Character protocolo;
	@RemoteProperty
	private String remetente;
	/**
	 * Fields ending in Cancelamento or Canc mirror a send-side field for cancellation messages:
	 * remetente, apelido, cco, texto, titulo and ativo each have a counterpart. Each pair is
	 * independent, so setting one side leaves the other untouched.
	 */
	@RemoteProperty
	private String remetenteCancelamento;	
	@RemoteProperty
	private String apelidoRemetenteEnvio;
	@RemoteProperty
	private String apelidoRemetenteCancelamento;
	/**
	 * Blind-copy recipients are one String per message kind; splitting them into several addresses
	 * is left to the code that reads them.
	 */
	@RemoteProperty
	private String ccoEnvio;
	@RemoteProperty
	private String ccoCanc;
	@RemoteProperty
	private String usuario;
	@RemoteProperty
	private String senha;
	@RemoteProperty
	private String texto;
	@RemoteProperty
	private String textoCancelamento;
	@RemoteProperty
	private String titulo;
	@RemoteProperty
	private String tituloCancelamento;
	/**
	 * Character wrappers: each flag is null until set, and unboxing it unchecked throws
	 * NullPointerException.
	 */
	@RemoteProperty
	private Character tipoEnvioDocumento;
	@RemoteProperty
	private Character ativo;
	@RemoteProperty
	private Character ativoCancelamento;
	@RemoteProperty
	private Character ssl;
	@RemoteProperty
	private Character tls;
	@RemoteProperty
	private Character confirmaLeitura;
	@RemoteProperty
	private Character confirmaRecebimento;
		
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}
	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}
	public String getServidor() {
		return servidor;
	}
	public void setServidor(String servidor) {
		this.servidor = servidor;
	}
	public Integer getPorta() {
		return porta;
	}
	public void setPorta(Integer porta) {
		this.porta = porta;
	}
	public Character getProtocolo() {
		return protocolo;
	}
	public void setProtocolo(Character protocolo) {
		this.protocolo = protocolo;
	}
	public String getRemetente() {
		return remetente;
	}
	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}
	public String getRemetenteCancelamento() {
		return remetenteCancelamento;
	}
	public void setRemetenteCancelamento(String remetenteCancelamento) {
		this.remetenteCancelamento = remetenteCancelamento;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getSenha() {
		return senha;
	}
	public void setSenha(String senha) {
		this.senha = senha;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public String getTextoCancelamento() {
		return textoCancelamento;
	}
	public void setTextoCancelamento(String textoCancelamento) {
		this.textoCancelamento = textoCancelamento;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getTituloCancelamento() {
		return tituloCancelamento;
	}
	public void setTituloCancelamento(String tituloCancelamento) {
		this.tituloCancelamento = tituloCancelamento;
	}
	public Character getTipoEnvioDocumento() {
		return tipoEnvioDocumento;
	}
	public void setTipoEnvioDocumento(Character tipoEnvioDocumento) {
		this.tipoEnvioDocumento = tipoEnvioDocumento;
	}
	public Character getAtivo() {
		return ativo;
	}
	public void setAtivo(Character ativo) {
		this.ativo = ativo;
	}
	public Character getAtivoCancelamento() {
		return ativoCancelamento;
	}
	public void setAtivoCancelamento(Character ativoCancelamento) {
		this.ativoCancelamento = ativoCancelamento;
	}
	public Character getSsl() {
		return ssl;
	}
	public void setSsl(Character ssl) {
		this.ssl = ssl;
	}
	public Character getTls() {
		return tls;
	}
	public void setTls(Character tls) {
		this.tls = tls;
	}
	public Character getConfirmaLeitura() {
		return confirmaLeitura;
	}
	public void setConfirmaLeitura(Character confirmaLeitura) {
		this.confirmaLeitura = confirmaLeitura;
	}
	public Character getConfirmaRecebimento() {
		return confirmaRecebimento;
	}
	public void setConfirmaRecebimento(Character confirmaRecebimento) {
		this.confirmaRecebimento = confirmaRecebimento;
	}
	/**
	 * The alias and blind-copy accessors come after the others in the class but belong to the
	 * paired send and cancel settings above.
	 */
	public String getApelidoRemetenteEnvio() {
		return apelidoRemetenteEnvio;
	}
	public void setApelidoRemetenteEnvio(String apelidoRemetenteEnvio) {
		this.apelidoRemetenteEnvio = apelidoRemetenteEnvio;
	}
	public String getApelidoRemetenteCancelamento() {
		return apelidoRemetenteCancelamento;
	}
	public void setApelidoRemetenteCancelamento(String apelidoRemetenteCancelamento) {
		this.apelidoRemetenteCancelamento = apelidoRemetenteCancelamento;
	}
	public String getCcoEnvio() {
		return ccoEnvio;
	}
	public void setCcoEnvio(String ccoEnvio) {
		this.ccoEnvio = ccoEnvio;
	}
	public String getCcoCanc() {
		return ccoCanc;
	}
	public void setCcoCanc(String ccoCanc) {
		this.ccoCanc = ccoCanc;
	}
}
