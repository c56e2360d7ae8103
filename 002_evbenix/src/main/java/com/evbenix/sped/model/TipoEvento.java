package com.evbenix.sped.model;

/**
 * Enumerates event types, pairing each with a six-digit numeric event code and a display
 * description. getTipoEvento maps a code back to its constant through an explicit switch, so a new
 * constant needs a matching case there as well.
 */
public enum TipoEvento {

	CARTA_CORRECAO(110110, "Carta de Correcao"),
	MD_CONFIRMACAO_OPERACAO(210200, "Confirmação da Operação"),
	MD_CIENCIA_OPERACAO(210210, "Ciência da Operação"),
	MD_DESCONHECIMENTO_OPERACAO(210220, "Desconhecimento da Operação"),
	MD_OPERACAO_NAO_REALIZADA(210240, "Operação não Realizada"),
	CANCELAMENTO(110111, "Cancelamento"),
	EPEC(110113, "Evento Prévio de Emissão em Contingência"),
	CTE_AUTORIZADO(610600, "CT-e Autorizado” para a NF-e");
		
	private String descricaoEvento;
	private Integer codigoTipoEvento;
	
	private TipoEvento(Integer tipo, String descricao) {
		this.descricaoEvento = descricao;
		this.codigoTipoEvento = tipo;
	}

	public String getDescricaoEvento() {
		return descricaoEvento;
	}

	public Integer getCodigoTipoEvento() {
		return codigoTipoEvento;
	}
	
	/**
	 * A null code returns null. Any code without a case throws IllegalArgumentException naming
	 * that code, for example 110112. The null check must come first, because switching on a null
	 * Integer would throw NullPointerException during unboxing.
	 */
	public static TipoEvento getTipoEvento(Integer codigoTipoEvento) {
		if (codigoTipoEvento == null) {
			return null;
		}
		
		switch (codigoTipoEvento) {
			case 110110:
				return CARTA_CORRECAO;
			case 110111:
				return CANCELAMENTO;
			case 110113:
				return EPEC;
			case 210200:
				return MD_CONFIRMACAO_OPERACAO;
			case 210210:
				return MD_CIENCIA_OPERACAO;
			case 210220:
				return MD_DESCONHECIMENTO_OPERACAO;
			case 210240:
				return MD_OPERACAO_NAO_REALIZADA;
			case 610600:
				return CTE_AUTORIZADO;
			default:
				throw new IllegalArgumentException("Não foi encontrado um tipo de evento para o código: " + codigoTipoEvento);
		}
	}
}
