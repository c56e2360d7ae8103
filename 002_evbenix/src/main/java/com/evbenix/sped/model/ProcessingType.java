/*
 * Maps integer processing codes to three constants, each carrying its code and a Portuguese
 * description.
 */
package com.evbenix.sped.model;

/**
 * Enumerator responsavel pelo tipo de processamento realizado
 *
 */
public enum ProcessingType {
	/**
	 * Processamento Padrão
	 */
	DEFAULT(0, "Padrão"),
	/**
	 * Processamento Criação
	 */
	CREATE(1, "Criação"),
	/**
	 * Processamento Atualização
	 */
	UPDATE(2, "Atualização");

	private String description;
	private Integer code;

	ProcessingType(Integer code, String description) {
		this.description = description;
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public Integer getCode() {
		return code;
	}

	/**
	 * Code 1 gives CREATE and 2 gives UPDATE; any other value, such as 0, 7 or -1, gives DEFAULT.
	 * A null code throws NullPointerException when the switch unboxes it.
	 */
	public static ProcessingType getProcessType(Integer code) {
		switch (code) {
			case 1 :
				return ProcessingType.CREATE;
			case 2 :
				return ProcessingType.UPDATE;
			default :
				return ProcessingType.DEFAULT;
		}
	}
}
