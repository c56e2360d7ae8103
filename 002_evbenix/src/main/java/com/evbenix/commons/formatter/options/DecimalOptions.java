/*
 * Holds the two immutable settings a decimal formatter reads; the constructor stores any char and
 * any int unchecked, so the caller must keep the digit count in range.
 */
package com.evbenix.commons.formatter.options;

/**
 * How a DecimalFormatter writes numbers: the decimal separator and the fixed number of fraction
 * digits.
 */
public class DecimalOptions {

	private final char decimalSeparator;
	private final int fractionDigits;

	public DecimalOptions(char decimalSeparator, int fractionDigits) {
		this.decimalSeparator = decimalSeparator;
		this.fractionDigits = fractionDigits;
	}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}

	public int getFractionDigits() {
		return fractionDigits;
	}
}
