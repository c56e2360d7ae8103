/*
 * Selects which formatter IdentificationValidator applies to the identifier.
 */
package com.evbenix.nfse.validator;

/**
 * The kind of identifier of a service taker: CPF (11 digits) or CNPJ (14 digits).
 */
public enum ValidationMask {
	/**
	 * IdentificationValidator treats every other value as CNPJ.
	 */
	CPF,
	CNPJ
}
