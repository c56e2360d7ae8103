/*
 * Generic event record tied to one document of type T, an IDocumento. It carries the event type, a
 * sequence number, correction text, a typed status and a raw Integer status, a protocol, two
 * timestamps, a retry count, and raw normal, extended and response payloads. The class only stores
 * values: its queue and issuer are held in their own fields rather than read from the document, so
 * they can differ from the document's. toString returns the id, which is null until setId is
 * called.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.EventoStatus;

import java.util.Date;

/**
 * The bound on T lets getDocumento return the concrete document type without a cast.
 */
public class Evento<T extends IDocumento> {

	private byte[] dadosNormal;
	/**
	 * Typed status and raw Integer status are separate fields, and neither setter updates the
	 * other.
	 */
	private Integer statusSefaz;
	private EventoStatus status;
	private byte[] dadosRetorno;
	private String descricaoEvento;

	private String correcao;

	private T documento;

	private Fila fila;

	private Integer tipoEvento;

	private byte[] dadosExtendidos;

	private String id;

	private Integer tentativasRetorno;

	private Emitente emitente;

	/**
	 * dataHoraRetorno and dataHoraRecebimento are independent; nothing here orders them or derives
	 * one from the other.
	 */
	private Date dataHoraRetorno;

	private Date dataHoraRecebimento;

	/**
	 * sequenciaEvento and protocolo are boxed, so unset values read back as null rather than 0.
	 */
	private Integer sequenciaEvento;

	private Long protocolo;

	private String motivo;

	public void setDocumento(T documento) {
		this.documento = documento;
	}

	public Fila getFila() {
		return fila;
	}

	public String getDescricaoEvento() {
		return descricaoEvento;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setDataHoraRetorno(Date dataHoraRetorno) {
		this.dataHoraRetorno = dataHoraRetorno;
	}

	public Long getProtocolo() {
		return protocolo;
	}

	public void setSequenciaEvento(Integer sequenciaEvento) {
		this.sequenciaEvento = sequenciaEvento;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public String getCorrecao() {
		return correcao;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public void setStatus(EventoStatus status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public byte[] getDadosExtendidos() {
		return dadosExtendidos;
	}

	public Integer getSequenciaEvento() {
		return sequenciaEvento;
	}

	public void setTentativasRetorno(Integer tentativasRetorno) {
		this.tentativasRetorno = tentativasRetorno;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getDataHoraRecebimento() {
		return dataHoraRecebimento;
	}

	public void setDadosExtendidos(byte[] dadosExtendidos) {
		this.dadosExtendidos = dadosExtendidos;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public T getDocumento() {
		return documento;
	}

	public Integer getTipoEvento() {
		return tipoEvento;
	}

	public EventoStatus getStatus() {
		return status;
	}

	public void setCorrecao(String correcao) {
		this.correcao = correcao;
	}

	public byte[] getDadosNormal() {
		return dadosNormal;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Integer getTentativasRetorno() {
		return tentativasRetorno;
	}

	public byte[] getDadosRetorno() {
		return dadosRetorno;
	}

	public void setDescricaoEvento(String descricaoEvento) {
		this.descricaoEvento = descricaoEvento;
	}

	public void setDadosRetorno(byte[] dadosRetorno) {
		this.dadosRetorno = dadosRetorno;
	}

	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public void setTipoEvento(Integer tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public void setDadosNormal(byte[] dadosNormal) {
		this.dadosNormal = dadosNormal;
	}

	@Override
	public String toString() {
		return this.getId();
	}

	public String getMotivo() {
		return motivo;
	}

	public Date getDataHoraRetorno() {
		return dataHoraRetorno;
	}

	public void setDataHoraRecebimento(Date dataHoraRecebimento) {
		this.dataHoraRecebimento = dataHoraRecebimento;
	}

	public void setProtocolo(Long protocolo) {
		this.protocolo = protocolo;
	}

}
