/*
 * Validates a taker's identifier by parsing it and formatting it again through the shared CPF or
 * CNPJ formatter. Any failure is turned into one checked exception that names the mask and the raw
 * input.
 */
package com.evbenix.nfse.validator;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;

/**
 * Checks a service taker's identifier against its mask and gives it back as plain digits,
 * zero-padded to the mask's length ("1.234.567/0001-00" → "01234567000100").
 */
public final class IdentificationValidator {

	/**
	 * Static helper only, so it is never instantiated.
	 */
	private IdentificationValidator() {
	}

	public static String validate(String identifier, ValidationMask mask) throws IdentificationValidatorException {
		try {
			// Any mask other than CPF takes the CNPJ path, including null.
			return mask == ValidationMask.CPF ? CPFFormatter.formatCPF(CPFFormatter.parse(identifier))
					: CNPJFormatter.formatCNPJ(CNPJFormatter.parse(identifier));
		} catch (Exception e) {
			// Every Exception is caught here, runtime ones included, so callers only ever see this
			// checked type. With a null mask the message begins with "null".
			throw new IdentificationValidatorException(mask + " invalido: " + identifier, e);
		}
	}
}
