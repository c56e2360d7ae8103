/*
 * Static helpers that pad, punctuate, parse and check CPFs using the check digits of Digitos.
 */
package com.evbenix.commons.formatter;

import com.evbenix.commons.exceptions.CPFInvalidoException;

/**
 * CPF as a number and as text: 11 digits, zero-padded, optionally as 000.000.000-00.
 */
public final class CPFFormatter {

	private static final int DIGITOS = 11;

	private CPFFormatter() {
	}

	public static String formatCPF(long cpf) {
		// E.g. 12345 gives "00000012345", and with separators "000.000.123-45".
		return String.format("%011d", cpf);
	}

	public static String formatCPFwithSeparators(long cpf) {
		final String s = formatCPF(cpf);
		return s.substring(0, 3) + "." + s.substring(3, 6) + "." + s.substring(6, 9) + "-" + s.substring(9);
	}

	/**
	 * Reads a CPF with or without its separators; it must have at most 11 digits (fewer are
	 * padded with leading zeros) and both check digits must agree.
	 */
	public static Long parse(String cpf) throws CPFInvalidoException {
		final String digitos = Digitos.somenteDigitos(cpf);
		// Padding goes through the parsed number, which fits in a long at 11 digits. A shorter
		// text, such as one stored without leading zeros, is still checked over all 11 positions.
		if (digitos == null || digitos.length() > DIGITOS
				|| !Digitos.verificadoresValidos(String.format("%011d", Long.parseLong(digitos)))) {
			throw new CPFInvalidoException("CPF inválido: " + cpf);
		}
		return Long.valueOf(digitos);
	}

	/**
	 * True for a text of exactly 11 digits (separators allowed) whose check digits agree.
	 */
	public static boolean isCPF(String cpf) {
		final String digitos = Digitos.somenteDigitos(cpf);
		// Unlike parse, this rejects a text of fewer than 11 digits.
		return digitos != null && digitos.length() == DIGITOS && Digitos.verificadoresValidos(digitos);
	}
}
