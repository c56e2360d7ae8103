package com.evbenix.sped.model.status;

/**
 * Lifecycle statuses of an issued document, each holding a code from 0 to 18 that equals its
 * declaration position. getStatus turns a stored code back into its constant, and toString gives a
 * display label. Adding a status therefore means adding a constant, a getStatus case and a label
 * case together.
 */
public enum DocumentoStatus {
	RECEBIDA(0),
	EM_LOTE(1),
	ENVIADA_SEFAZ(2),
	AUTORIZADA(3),
	REJEITADA(4),
	DENEGADA(5),
	CANCELADO(6),
	/**
	 * The name ends in the digit 0, not the letter O, so references and valueOf calls must use
	 * that exact spelling.
	 */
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
	AUTORIZADA_OFFLINE_MANUAL(18);
	
	private int code;

	private DocumentoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
	
	/**
	 * A code outside 0 to 18, for example -1 or 19, throws IllegalArgumentException with the code
	 * in its message.
	 */
	public static DocumentoStatus getStatus(int code) {
		switch (code) {
			case 0: return RECEBIDA;
			case 1: return EM_LOTE;
			case 2: return ENVIADA_SEFAZ;
			case 3: return AUTORIZADA;
			case 4: return REJEITADA;
			case 5: return DENEGADA;
			case 6: return CANCELADO;
			case 7: return ERRO_CANCELAMENT0;
			case 8: return EM_CONTINGENCIA;
			case 9: return ERRO_GERACAO;
			case 10: return INUTILIZADA;
			case 11: return SUBSTITUIDA;
			case 12: return RECEBIDA_OFF_LINE;
			case 13: return AUTORIZADA_OFF_LINE;
			case 14: return AGUARDANDO_CANCELAMENTO;
			case 15: return REJEITADO_DPEC;
			case 16: return CANCELADO_OFFLINE;
			case 17: return AGUARDANDO_ACEITE_CANCELAMENTO;
			case 18: return AUTORIZADA_OFFLINE_MANUAL;
			default: throw new IllegalArgumentException(String.format("Invalid code %1d", code));
		}
	}
	
	/**
	 * Every current constant has its own label; only a constant added without a case would reach
	 * the default.
	 */
	public String toString() {
		switch (this) {
			case RECEBIDA: return "Recebida";
			case EM_LOTE: return "Em lote";
			case ENVIADA_SEFAZ: return "Enviada à SEFAZ";
			case AUTORIZADA: return "Autorizada";
			case REJEITADA: return "Rejeitada";
			case DENEGADA: return "Denegada";
			case CANCELADO: return "Cancelada";
			case ERRO_CANCELAMENT0: return "Erro de cancelamento";
			case EM_CONTINGENCIA: return "Em contigência";
			case ERRO_GERACAO: return "Erro de geração";
			case INUTILIZADA: return "Inutilizada";
			case SUBSTITUIDA: return "Substituída"; 
			case RECEBIDA_OFF_LINE: return "Recebida off-line";
			case AUTORIZADA_OFF_LINE: return "Autorizada off-line";
			case AGUARDANDO_CANCELAMENTO: return "Aguardando cancelamento";
			case REJEITADO_DPEC: return "Rejeitado DPEC";
			case CANCELADO_OFFLINE: return "Cancelado off-line";
			case AGUARDANDO_ACEITE_CANCELAMENTO: return "Aguardando aceite do cancelamento";
			case AUTORIZADA_OFFLINE_MANUAL: return "Autorizada manualmente";
			default: return "Desconhecido";
		}
	}
}
