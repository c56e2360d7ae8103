/*
 * Package-private helpers behind CNPJFormatter and CPFFormatter.
 */
package com.evbenix.commons.formatter;

/**
 * Digit rules shared by the CNPJ and CPF formatters (modulo 11 check digits).
 */
final class Digitos {

	private Digitos() {
	}

	/**
	 * The digits of a text written with the usual separators (".", "/", "-", spaces); null when
	 * the text is null, empty or holds any other character.
	 */
	static String somenteDigitos(String texto) {
		if (texto == null) {
			return null;
		}
		// E.g. "12.345.678/0001-95" gives "12345678000195", while "12a" gives null; \d matches
		// ASCII digits only.
		final String digitos = texto.trim().replaceAll("[./\\-\\s]", "");
		return digitos.isEmpty() || !digitos.matches("\\d+") ? null : digitos;
	}

	/**
	 * Both trailing check digits agree with the ones computed from the digits before them: for
	 * each, the weights run 2, 3, ... from the right (restarting at 2 after 9 for a CNPJ), and a
	 * remainder below 2 gives 0, otherwise 11 minus the remainder.
	 */
	static boolean verificadoresValidos(String digitos) {
		final int n = digitos.length();
		// Any length other than 14 uses the length itself as the top weight. For 11 digits this
		// gives the CPF weights, up to 10 for the first check digit and 11 for the second. Callers
		// pass only 14 or 11 digits.
		final int pesoMaximo = n == 14 ? 9 : n;
		return digitos.charAt(n - 2) == verificador(digitos.substring(0, n - 2), pesoMaximo)
				&& digitos.charAt(n - 1) == verificador(digitos.substring(0, n - 1), pesoMaximo);
	}

	private static char verificador(String base, int pesoMaximo) {
		int soma = 0;
		int peso = 2;
		for (int i = base.length() - 1; i >= 0; i--) {
			soma += (base.charAt(i) - '0') * peso;
			peso = peso == pesoMaximo ? 2 : peso + 1;
		}
		// E.g. for 12345678000195 the sums are 222 and 237, with remainders 2 and 6, giving check
		// digits 9 and 5.
		final int resto = soma % 11;
		return (char) ('0' + (resto < 2 ? 0 : 11 - resto));
	}
}
