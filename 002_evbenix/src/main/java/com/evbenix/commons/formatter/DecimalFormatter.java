/*
 * Builds a DecimalFormat from DecimalOptions and formats numbers or numeric text with it. Callers
 * build the format once and pass it to each getFormattedValue call.
 */
package com.evbenix.commons.formatter;

import com.evbenix.commons.formatter.options.DecimalOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Writes amounts with the separator and fraction digits of its options, without grouping, e.g.
 * 1234.5 with ',' and 2 digits gives "1234,50".
 */
public class DecimalFormatter {

	private final DecimalOptions options;

	public DecimalFormatter(DecimalOptions options) {
		this.options = options;
	}

	public DecimalFormat getDecimalFormat() {
		// Only the decimal separator is set; other symbols, such as the minus sign, come from the
		// default locale.
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(options.getDecimalSeparator());
		final DecimalFormat format = new DecimalFormat();
		format.setDecimalFormatSymbols(symbols);
		format.setGroupingUsed(false);
		format.setMinimumFractionDigits(options.getFractionDigits());
		// Equal minimum and maximum fix the number of fraction digits. Extra digits round
		// half-even, e.g. "2.125" with 2 digits gives "2,12".
		format.setMaximumFractionDigits(options.getFractionDigits());
		return format;
	}

	public String getFormattedValue(DecimalFormat format, double value) {
		return format.format(value);
	}

	/**
	 * The text is read with '.' as the decimal point, as the integration files write it. A blank
	 * or non-numeric text is returned as given.
	 */
	public String getFormattedValue(DecimalFormat format, String value) {
		if (value == null || value.trim().isEmpty()) {
			return value;
		}
		try {
			return format.format(new BigDecimal(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
