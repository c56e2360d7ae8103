/*
 * Document states, each tied to an integer code equal to its declaration position (0 to 19), with
 * lookups in both directions. getStatus(int) maps a code back to a constant and rejects unknown
 * codes. toString gives a Portuguese display label, and getStatus(String) matches those labels
 * ignoring case, so the label text also serves as the key for reverse lookup.
 * getNonUpdatableStatus lists six states fixed as not updatable.
 */
package com.evbenix.sped.model.status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum DocumentoStatus {
	RECEBIDA(0),
	EM_LOTE(1),
	ENVIADA_SEFAZ(2),
	AUTORIZADA(3),
	REJEITADA(4),
	DENEGADA(5),
	CANCELADO(6),
	ERRO_CANCELAMENT0(7),
	EM_CONTINGENCIA(8),
	ERRO_GERACAO(9),
	INUTILIZADA(10),
	SUBSTITUIDA(11),
	RECEBIDA_OFF_LINE(12),
	AUTORIZADA_OFF_LINE(13),
	AGUARDANDO_CANCELAMENTO(14),
	REJEITADO_DPEC(15),
	CANCELADO_OFFLINE(16),
	AGUARDANDO_ACEITE_CANCELAMENTO(17),
	AUTORIZADA_OFFLINE_MANUAL(18),
	RECEIVED(19);
	
	private int code;
	
	private DocumentoStatus(int code) {
		this.code = code;
	}
	
	/**
	 * Builds a fresh list on each call and wraps it read-only, so callers cannot add or remove
	 * entries; attempts to change it throw UnsupportedOperationException.
	 */
	public static List<DocumentoStatus> getNonUpdatableStatus() {
		List<DocumentoStatus> nonUpdatableStatus = new ArrayList<>();
		nonUpdatableStatus.add(DocumentoStatus.AUTORIZADA);
		nonUpdatableStatus.add(DocumentoStatus.CANCELADO);
		nonUpdatableStatus.add(DocumentoStatus.ENVIADA_SEFAZ);
		nonUpdatableStatus.add(DocumentoStatus.EM_LOTE);
		nonUpdatableStatus.add(DocumentoStatus.RECEBIDA);
		nonUpdatableStatus.add(DocumentoStatus.RECEIVED);

		return Collections.unmodifiableList(nonUpdatableStatus);
	}
	
	public int getCode() {
		return this.code;
	}
	
	/**
	 * Inverse of getCode, for example 6 returns CANCELADO; any code outside 0 to 19, such as -1 or
	 * 20, falls out of the switch to the IllegalArgumentException below.
	 */
	public static DocumentoStatus getStatus(int code){
		switch(code){
			case 0:
				return RECEBIDA;
			case 1:
				return EM_LOTE;
			case 2:
				return ENVIADA_SEFAZ;
			case 3:
				return AUTORIZADA;
			case 4:
				return REJEITADA;
			case 5:
				return DENEGADA;
			case 6:
				return CANCELADO;
			case 7:
				return ERRO_CANCELAMENT0;
			case 8:
				return EM_CONTINGENCIA;
			case 9:
				return ERRO_GERACAO;
			case 10:
				return INUTILIZADA;
			case 11:
				return SUBSTITUIDA;
			case 12:
				return RECEBIDA_OFF_LINE;
			case 13:
				return AUTORIZADA_OFF_LINE;
			case 14:
				return AGUARDANDO_CANCELAMENTO;
			case 15:
				return REJEITADO_DPEC;
			case 16:
				return CANCELADO_OFFLINE;
			case 17:
				return AGUARDANDO_ACEITE_CANCELAMENTO;
			case 18:
				return AUTORIZADA_OFFLINE_MANUAL;
			case 19:
				return RECEIVED;
		}
		throw new IllegalArgumentException(String.format("Invalid code %1d", code));
	}

	@Override
	public String toString() {
		switch(this) {
			case RECEBIDA:
				return "Recebida";
			case EM_LOTE:
				return "Em lote";
			case ENVIADA_SEFAZ:
				return "Enviada à SEFAZ";
			case AUTORIZADA:
				return "Autorizada";
			case REJEITADA:
				return "Rejeitada";
			case DENEGADA:
				return "Denegada";
			case CANCELADO:
				return "Cancelada";
			case ERRO_CANCELAMENT0:
				return "Erro de cancelamento";
			case EM_CONTINGENCIA:
				return "Em contigência";
			case ERRO_GERACAO:
				return "Erro de geração";
			case INUTILIZADA:
				return "Inutilizada";
			case SUBSTITUIDA:
				return "Substituída";
			case RECEBIDA_OFF_LINE:
				return "Recebida off-line";
			case AUTORIZADA_OFF_LINE:
				return "Autorizada off-line";
			case AGUARDANDO_CANCELAMENTO:
				return "Aguardando cancelamento";
			case REJEITADO_DPEC:
				return "Rejeitado DPEC";
			case CANCELADO_OFFLINE:
				return "Cancelado off-line";
			case AGUARDANDO_ACEITE_CANCELAMENTO:
				return "Aguardando aceite do cancelamento";
			case AUTORIZADA_OFFLINE_MANUAL:
				return "Autorizada manualmente";
			case RECEIVED:
				return "Recebida";
			default:
				return "Desconhecido";
		}
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose label matches
	 * ignoring case, so "recebida" always resolves to RECEBIDA and never to RECEIVED; an unmatched
	 * or null label returns null.
	 */
	public static DocumentoStatus getStatus(String label) {
		for(DocumentoStatus status : values())	{
			if(status.toString().equalsIgnoreCase(label))	{
				return status;
			}
		}

		return null;
	}
}
