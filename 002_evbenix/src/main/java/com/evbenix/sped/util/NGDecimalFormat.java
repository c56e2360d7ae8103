/*
 * Wraps DecimalFormat so that a pattern can use Z as an optional digit that also reserves width: Z
 * becomes # for formatting, and the output is then left-padded with spaces up to the pattern's
 * length.
 */
package com.evbenix.sped.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NGDecimalFormat {
	public static final String NG_VERSION = "$PRODUCTVERSION$2.00$COMPONENTVERSION$0004$";
	private final transient String pattern;
	private final transient DecimalFormat decFmt;
	public NGDecimalFormat(String pattern, DecimalFormatSymbols symbols) {
		this.pattern = pattern;
		String patt = pattern.replace('Z', '#');
		decFmt = new DecimalFormat(patt, symbols);
	}
	
	public String format(double value) {
		return format(decFmt.format(value));
	}
	
	public String format(long value) {
		return format(decFmt.format(value));
	}
	
	public Number parse(String value) throws ParseException {
		return decFmt.parse(value);
	}
	
	private String format(String value) {
		StringBuffer ret = new StringBuffer(value);
		if (pattern.indexOf('Z') > -1) {
			// For example, pattern ZZ9.99 with a dot separator formats 5.5 as 5.50, which is
			// padded with two spaces; output longer than the pattern gets no padding.
			ret.insert(0, repeat(" ", pattern.length()-value.length()));
		}
		return ret.toString();
	}
	
	private String repeat(String string, int times) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0;i < times;i++) {
			buf.append(string);
		}
		return buf.toString();
	}
}
