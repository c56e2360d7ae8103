package com.evbenix.sped.model.status;

/**
 * Statuses of incoming documents coded 0 to 6 in declaration order. getStatus reverses the code
 * and toString gives a display label.
 */
public enum DocumentoEntradaStatus {
	RECEBIDO(0),
	VERIFICADO_VALIDO(1),
	VERIFICADO_INVALIDO(2),
	CANCELADO(3),
	ACEITO(4),
	CONHECIDO(5),
	CONHECIDO_SEM_XML(6);
	
	private int code;

	private DocumentoEntradaStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
	
	/**
	 * An unknown code such as 7 throws IllegalArgumentException instead of returning null.
	 */
	public static DocumentoEntradaStatus getStatus(int code) {
		switch (code) {
			case 0: return RECEBIDO;
			case 1: return VERIFICADO_VALIDO;
			case 2: return VERIFICADO_INVALIDO;
			case 3: return CANCELADO;
			case 4: return ACEITO;
			case 5: return CONHECIDO;
			case 6: return CONHECIDO_SEM_XML;
			default: throw new IllegalArgumentException(String.format("Invalid code %1d", code));
		}
	}
	
	/**
	 * CONHECIDO and CONHECIDO_SEM_XML share the label Conhecido, so the label alone cannot tell
	 * them apart. Only a constant without its own case reaches the default.
	 */
	public String toString() {
		switch (this) {
			case ACEITO:
				return "Aceito";
			case CANCELADO:
				return "Cancelado";
			case CONHECIDO_SEM_XML:
			case CONHECIDO:
				return "Conhecido";
			case RECEBIDO:
				return "Recebido";
			case VERIFICADO_INVALIDO:
				return "Inválido";
			case VERIFICADO_VALIDO:
				return "Válido";
			default:
				return "Desconhecido";
		}
	}
}
