package com.evbenix.sped.model.status;

/**
 * Document type filter whose codes are 0, 16, 17 and 18, each with a display description.
 */
public enum DocumentType {
	ALL(0, "Todos"),
	EMISSION(16, "Emissão"),
	EMISSION_RETURN(17, "Retorno Emissão"),
	CANCEL(18, "Cancelamento");

	private String description;
	private Integer code;

	private DocumentType(Integer code, String description) {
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
	 * Codes 16, 17 and 18 map to their own constants, and every other code, including 0 and 19,
	 * yields ALL. A null code throws NullPointerException when the switch unboxes it.
	 */
	public static DocumentType getDocumentType(Integer code){
		switch (code) {
			case 16: return DocumentType.EMISSION;
			case 17: return DocumentType.EMISSION_RETURN;
			case 18: return DocumentType.CANCEL;
		default:
			return DocumentType.ALL;
		}
	}
}
