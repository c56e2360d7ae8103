/*
 * Outgoing mail configuration for one issuer code. It holds server access and separate sender,
 * alias, blind copy, subject and body values for normal sends and for cancellations. A flag
 * switches each of the two kinds on. getTipoEnvio normalises its value, and equality and hashing
 * rest on codigoEmitente only.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class ParametroEmail implements Serializable {

	private static final long serialVersionUID = -1334892979860152311L;

	/**
	 * A primitive int, so 0 is the unset default. equals and hashCode still treat 0 like any other
	 * code.
	 */
	private int codigoEmitente;

	// Confirmação de Recebimento
	private boolean confirmaRecebimento;

	// Servidor.
	private String servidor;
	private String usuario;
	private String senha;
	/**
	 * Stored as a single char, with no check of which values are allowed.
	 */
	private char protocolo;
	private boolean ssl;
	private boolean tls;
	private int porta;
	private boolean confirmaLeitura;

	// Destinatário
	private Character tipoEnvio = 'X';
	private String remetente;
	private String apelidoRemetenteEnvio;
	/**
	 * Both blind-copy fields are single strings, and no parsing or validation happens here.
	 */
	private String ccoEnvio;
	private String ccoCanc;

	private String remetenteCancelamento;
	private String apelidoRemetenteCancelamento;

	// Mensagem
	private String titulo;
	private String texto;

	private String tituloCancelamento;
	private String textoCancelamento;

	/**
	 * Two independent switches read separately through isAtivo and isAtivoCancelamento.
	 */
	private boolean ativo;
	private boolean ativoCancelamento;

	/**
	 * Confirmação de Recebimento
	 */
	public boolean isConfirmaRecebimento() {
		return confirmaRecebimento;
	}

	public void setConfirmaRecebimento(boolean confirmaRecebimento) {
		this.confirmaRecebimento = confirmaRecebimento;
	}

	/**
	 * Servidor.
	 */
	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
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

	public char getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(char protocolo) {
		this.protocolo = protocolo;
	}

	public boolean isSSL() {
		return ssl;
	}

	public void setSSL(boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isTLS() {
		return tls;
	}

	public void setTLS(boolean tls) {
		this.tls = tls;
	}

	public int getPorta() {
		return porta;
	}

	public void setPorta(int porta) {
		this.porta = porta;
	}

	public boolean isConfirmaLeitura() {
		return confirmaLeitura;
	}

	public void setConfirmaLeitura(boolean confirmaLeitura) {
		this.confirmaLeitura = confirmaLeitura;
	}

	/**
	 * Destinatário
	 */

	public Character getTipoEnvio() {
		// Returns 'X' when the field is null and upper-cases any other value, so a stored 'p'
		// comes back as 'P'. Callers therefore only need to compare upper-case codes.
		return tipoEnvio == null ? 'X' : Character.toUpperCase(tipoEnvio);
	}

	public void setTipoEnvio(Character tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}

	public String getApelidoRemetenteEnvio() {
		return apelidoRemetenteEnvio;
	}

	public void setApelidoRemetenteEnvio(String apelidoRemetente) {
		this.apelidoRemetenteEnvio = apelidoRemetente;
	}

	public String getCcoEnvio() {
		return ccoEnvio;
	}

	public void setCcoEnvio(String cco) {
		this.ccoEnvio = cco;
	}

	public String getCcoCanc() {
		return ccoCanc;
	}

	public void setCcoCanc(String cco) {
		this.ccoCanc = cco;
	}

	public String getRemetenteCancelamento() {
		return remetenteCancelamento;
	}

	public void setRemetenteCancelamento(String remetenteCanc) {
		this.remetenteCancelamento = remetenteCanc;
	}

	public String getApelidoRemetenteCancelamento() {
		return apelidoRemetenteCancelamento;
	}

	public void setApelidoRemetenteCancelamento(String apelidoRemetenteCanc) {
		this.apelidoRemetenteCancelamento = apelidoRemetenteCanc;
	}

	/**
	 * Mensagem
	 */
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getTituloCancelamento() {
		return tituloCancelamento;
	}

	public void setTituloCancelamento(String tituloCanc) {
		this.tituloCancelamento = tituloCanc;
	}

	public String getTextoCancelamento() {
		return textoCancelamento;
	}

	public void setTextoCancelamento(String texto) {
		this.textoCancelamento = texto;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(int codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public boolean isAtivoCancelamento() {
		return ativoCancelamento;
	}

	public void setAtivoCancelamento(boolean ativoCancelamento) {
		this.ativoCancelamento = ativoCancelamento;
	}

	/**
	 * Equal when codigoEmitente matches. The zero branch gives the same result as a plain
	 * comparison, so 0 matches only 0. Server, senders and texts are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ParametroEmail other = (ParametroEmail) obj;
		if (getCodigoEmitente() == 0) {
			if (other.getCodigoEmitente() != 0)
				return false;
		} else if (getCodigoEmitente() != other.getCodigoEmitente())
			return false;
		return true;
	}

	/**
	 * Consistent with equals, because Integer.hashCode of a value is the value itself. For
	 * example, code 5 gives 31 + 5 = 36, and code 0 gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getCodigoEmitente() != 0) ? new Integer(getCodigoEmitente()).hashCode() : 0);
		return result;
	}
}
