package com.evbenix.sped.model.status;

/**
 * Event processing statuses coded 0 to 5, with display labels from toString. ERRO_GERACAO is
 * labelled Erro XSD.
 */
public enum EventoStatus {
	RECEBIDO(0),
	REJEITADO(1),
	NAO_ASSOCIADO(2),
	ASSOCIADO(3),
	ERRO_GERACAO(4),
	A_CONSULTAR(5);

	private int code;

	private EventoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
	public String toString() {
		switch (this) {
			case RECEBIDO: return "Recebido";
			case REJEITADO: return "Rejeitado";
			case NAO_ASSOCIADO: return "Não associado";
			case ASSOCIADO: return "Associado";
			case ERRO_GERACAO: return "Erro XSD";
			case A_CONSULTAR: return "A consultar";
			default: return "Desconhecido";
		}
	}
	
	/**
	 * Reverses getCode. Any other value, for example 6, throws IllegalArgumentException.
	 */
	public static EventoStatus getStatus(int code) {
		switch (code) {
			case 0: return RECEBIDO;
			case 1: return REJEITADO;
			case 2: return NAO_ASSOCIADO;
			case 3: return ASSOCIADO;
			case 4: return ERRO_GERACAO;
			case 5: return A_CONSULTAR;
			default: throw new IllegalArgumentException(String.format("Invalid code %1d", code));
		}
	}
}
