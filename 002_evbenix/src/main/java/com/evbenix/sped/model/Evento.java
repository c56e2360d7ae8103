/*
 * Mutable bean for one event tied to a document key, holding its queue, issuer, sequence,
 * timestamps, the normal, extended and returned payloads as bytes, and the authority's status and
 * protocol. Callers fill it through setters, and the retry counters and printed flag record
 * processing progress between calls.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.EventoStatus;

import java.util.Date;

public class Evento {
	private Fila fila;
	private Emitente emitente;
	private String chaveDocumento;
	private String id;
	
	private Integer tipoEvento;
	private String descricaoEvento;
	private Integer sequenciaEvento;
	private Date dataHoraRecebimento;
	private Date dataHoraRetorno;
	private String correcao;
	private byte[] dadosNormal;
	private byte[] dadosExtendidos;
	private byte[] dadosRetorno;
	
	/**
	 * statusSefaz and protocolo are boxed numbers and stay null until their setters run.
	 */
	private Integer statusSefaz;
	private String motivo;
	private Long protocolo;
	private EventoStatus status;
	/**
	 * The email retry count starts at zero, while tentativasRetorno starts null, so code that
	 * reads the latter must handle a missing value.
	 */
	private Integer tentativasEmail = new Integer(0);
	
	/**
	 * Primitive flag, so a new event always reads as not printed until setImpresso(true) is
	 * called.
	 */
	private boolean impresso = false;
	
	private Integer tentativasRetorno;
	
	/**
	 * The no-argument constructor leaves every field null or false except tentativasEmail, which
	 * is zero.
	 */
	public Evento() {
		// construtor padrão
	}

	public Integer getTentativasEmail() {
		return tentativasEmail;
	}

	public void setTentativasEmail(Integer tentativasEmail) {
		this.tentativasEmail = tentativasEmail;
	}

	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public String getChaveDocumento() {
		return chaveDocumento;
	}

	public void setChaveDocumento(String chaveDocumento) {
		this.chaveDocumento = chaveDocumento;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(Integer tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Integer getSequenciaEvento() {
		return sequenciaEvento;
	}

	public void setSequenciaEvento(Integer sequenciaEvento) {
		this.sequenciaEvento = sequenciaEvento;
	}

	public Date getDataHoraRecebimento() {
		return dataHoraRecebimento;
	}

	public void setDataHoraRecebimento(Date dataHoraRecebimento) {
		this.dataHoraRecebimento = dataHoraRecebimento;
	}

	public Date getDataHoraRetorno() {
		return dataHoraRetorno;
	}

	public void setDataHoraRetorno(Date dataHoraRetorno) {
		this.dataHoraRetorno = dataHoraRetorno;
	}

	public String getCorrecao() {
		return correcao;
	}

	public void setCorrecao(String correcao) {
		this.correcao = correcao;
	}

	public String getDescricaoEvento() {
		return descricaoEvento;
	}

	public void setDescricaoEvento(String descricaoEvento) {
		this.descricaoEvento = descricaoEvento;
	}
	
	public byte[] getDadosNormal() {
		return dadosNormal;
	}

	/**
	 * The byte-array setters store the caller's array reference, so later changes to that array
	 * show up in this event.
	 */
	public void setDadosNormal(byte[] dadosNormal) {
		this.dadosNormal = dadosNormal;
	}

	public byte[] getDadosExtendidos() {
		return dadosExtendidos;
	}

	public void setDadosExtendidos(byte[] dadosExtendidos) {
		this.dadosExtendidos = dadosExtendidos;
	}

	public byte[] getDadosRetorno() {
		return dadosRetorno;
	}

	public void setDadosRetorno(byte[] dadosRetorno) {
		this.dadosRetorno = dadosRetorno;
	}

	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Long getProtocolo() {
		return protocolo;
	}
	
	public void setProtocolo(Long protocolo) {
		this.protocolo = protocolo;
	}

	public EventoStatus getStatus() {
		return status;
	}

	public void setStatus(EventoStatus status) {
		this.status = status;
	}
	
	/**
	 * Returns the id unchanged, so an event whose id was never set prints as null.
	 */
	@Override
	public String toString() {
		return getId();
	}

	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}

	public boolean isImpresso() {
		return impresso;
	}
	
	public void setImpresso(boolean impresso) {
		this.impresso = impresso;
	}
	
	/**
	 * Maps the stored numeric code to a TipoEvento through TipoEvento.getTipoEvento on each call;
	 * the result is computed rather than stored, so it follows later setTipoEvento changes.
	 */
	public TipoEvento retornarTipoEvento() {
		return TipoEvento.getTipoEvento(this.tipoEvento);
	}

	
}
