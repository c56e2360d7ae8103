/*
 * Static helpers that pad a CEP number and insert the separator, e.g. 12345 gives "00012345" and
 * "00012-345".
 */
package com.evbenix.commons.formatter;

/**
 * CEP as text: 8 digits, zero-padded, optionally as 00000-000.
 */
public final class CEPFormatter {

	private CEPFormatter() {
	}

	public static String formatCEP(long cep) {
		return String.format("%08d", cep);
	}

	public static String formatCEPwithSeparators(long cep) {
		final String s = formatCEP(cep);
		return s.substring(0, 5) + "-" + s.substring(5);
	}
}
