/*
 * Lists products with a display name and numeric code, plus a program-wide active product and a
 * per-constant document type, both changeable at run time.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.input.text.EnDocumentType;

public enum Produto {
	NFe("NFe", 1),
	NFSe("NFSe", 3),
	/**
	 * Codes do not follow declaration order: CTe has code 2 but comes after NFSe (3), so ordinal()
	 * cannot stand in for getProductCode().
	 */
	CTe("CTe", 2),
	Supply_B2B("Supply B2B", 4),
	NFe_PORTAL("NFe Portal", 5),
	GUARDIAN("Guardian", 6),
	CONSCAD("Conscad", 7),
	EDOC("EDOC", 8);
	/**
	 * Static and mutable: setActiveProduct replaces it for every caller, and getActiveProduct
	 * returns null until it is set.
	 */
	private static Produto modulo;
	private String moduleName;
	private Integer moduleCode;
	private EnDocumentType type;

	Produto(String moduleName, Integer moduleCode) {
		this.moduleName = moduleName;
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public Integer getProductCode() {
		return moduleCode;
	}

	public static void setActiveProduct(Produto modulo) {
		Produto.modulo = modulo;
	}

	public static Produto getActiveProduct() {
		return modulo;
	}

	public void setDocumentType(EnDocumentType type) {
		this.type = type;
	}

	public EnDocumentType getType() {
		return type;
	}

	/**
	 * Tests "NFe" before "CTe", so a key holding both gives NFe; "NFSe" contains neither and gives
	 * null. A null key throws NullPointerException.
	 */
	public static Produto getProductByChave(String chave) {

		if (chave.contains("NFe")) {
			return NFe;
		}
		else if (chave.contains("CTe")) {
			return CTe;
		}
		return null;
	}

}
