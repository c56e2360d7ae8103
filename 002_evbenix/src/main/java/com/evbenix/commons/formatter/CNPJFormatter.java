/*
 * Static helpers that pad, punctuate, parse and check CNPJs, relying on Digitos for digit
 * extraction and check digits.
 */
package com.evbenix.commons.formatter;

import com.evbenix.commons.exceptions.CNPJInvalidoException;

/**
 * CNPJ as a number and as text: 14 digits, zero-padded, optionally as 00.000.000/0000-00.
 */
public final class CNPJFormatter {

	private static final int DIGITOS = 14;

	private CNPJFormatter() {
	}

	/**
	 * The number is not cut, so it must stay within 0 to 99999999999999 for
	 * formatCNPJwithSeparators to place its separators correctly.
	 */
	public static String formatCNPJ(long cnpj) {
		return String.format("%014d", cnpj);
	}

	/** The same for a CNPJ given as text of digits. */
	public static String formatCNPJ(String cnpj) {
		// The text must be bare digits: separators make Long.parseLong throw
		// NumberFormatException.
		return formatCNPJ(Long.parseLong(cnpj.trim()));
	}

	public static String formatCNPJwithSeparators(long cnpj) {
		// E.g. 12345678000195 gives "12.345.678/0001-95".
		final String s = formatCNPJ(cnpj);
		return s.substring(0, 2) + "." + s.substring(2, 5) + "." + s.substring(5, 8) + "/" + s.substring(8, 12) + "-" + s.substring(12);
	}

	/**
	 * Reads a CNPJ with or without its separators; it must have at most 14 digits (fewer are
	 * padded with leading zeros) and both check digits must agree.
	 */
	public static Long parse(String cnpj) throws CNPJInvalidoException {
		final String digitos = Digitos.somenteDigitos(cnpj);
		// Padding first lets a CNPJ written without its leading zeros pass, since the check digits
		// are computed over all 14 positions.
		if (digitos == null || digitos.length() > DIGITOS || !Digitos.verificadoresValidos(pad(digitos))) {
			throw new CNPJInvalidoException("CNPJ inválido: " + cnpj);
		}
		// The returned number drops any leading zeros.
		return Long.valueOf(digitos);
	}

	/**
	 * True for a text of exactly 14 digits (separators allowed) whose check digits agree.
	 */
	public static boolean isCNPJ(String cnpj) {
		final String digitos = Digitos.somenteDigitos(cnpj);
		return digitos != null && digitos.length() == DIGITOS && Digitos.verificadoresValidos(digitos);
	}

	private static String pad(String digitos) {
		return String.format("%" + DIGITOS + "s", digitos).replace(' ', '0');
	}
}
