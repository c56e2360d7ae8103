/*
 * Converts text values from migration data into typed values for importer subclasses: numbers, S/N
 * flags, characters, epoch-millisecond dates, nullable strings and byte arrays. Blank or
 * unparsable input maps to a fixed fallback (null, 0, false or a space) instead of throwing,
 * except in the boolean helper.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.google.common.annotations.VisibleForTesting;

import java.util.Date;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class Importador {

	protected static final int NONE = 0;
	
	protected static final int START = 1;
	
	private static final int NOT_FOUND = 0;

	private static final String YES = "S";
	
	private static final String NO = "N";
	
	private static final String E = "&";
	
	private static final String GT = ">";
	
	private static final String LT = "<";
	
	private static final String BREAK = "";
	
	private static final String LEGACY_E = "&amp;";
	
	private static final String LEGACY_GT = "&gt;";
	
	private static final String LEGACY_LT = "&lt;";
	
	private static final String LEGACY_BREAK = "&#13;";
	
	@VisibleForTesting
	protected Long getStringAsLong(String string) {
		return this.getStringAsLong(string, true);
	}
	
	@VisibleForTesting
	protected Long getStringAsLong(String string, boolean canBeNull) {
		// Input rejected by NumberUtils.isParsable, including null, gives null when canBeNull is
		// set and 0L otherwise; "42" gives 42L.
		if (NumberUtils.isParsable(string)) { return NumberUtils.toLong(string); }
		if (canBeNull) { return null; }
		return 0L;
	}
	
	@VisibleForTesting
	protected Integer getStringAsInteger(String string) {
		if (NumberUtils.isParsable(string)) { return NumberUtils.toInt(string); }
		return null;
	}
	
	@VisibleForTesting
	protected Integer getStringAsInt(String string) {
		// Unparsable input yields NOT_FOUND (0) instead of null, so "x" and "0" both return 0.
		Integer value = this.getStringAsInteger(string);
		if (value != null) { return value.intValue(); }
		return NOT_FOUND;
	}
	
	@VisibleForTesting
	protected Byte getStringAsByte(String string) {
		if (NumberUtils.isParsable(string)) { return NumberUtils.toByte(string); }
		return null;
	}
	
	@VisibleForTesting
	protected boolean getStringAsBoolean(String string) {
		// Case-sensitive: "S" is true, "N" is false and blank is false; any other text, such as
		// "s", makes BooleanUtils throw IllegalArgumentException.
		if (StringUtils.isNotBlank(string)) { return BooleanUtils.toBoolean(string, YES, NO); }
		return false;
	}
	
	@VisibleForTesting
	protected char getStringAsChar(String string) {
		// Returns the first character, or a space for null or empty input, so "Sim" gives 'S'.
		return CharUtils.toChar(string, ' ');
	}
	
	@VisibleForTesting
	protected Character getStringAsCharacter(String string) {
		return CharUtils.toCharacterObject(string);
	}
	
	@VisibleForTesting
	protected Date getStringAsDate(String string) {
		// The text is read as epoch milliseconds; non-blank non-numeric text falls back to 0L,
		// giving the epoch itself.
		if (StringUtils.isNotBlank(string)) { return new Date(this.getStringAsLong(string, false)); }
		return null;
	}
	
	@VisibleForTesting
	protected String getString(String string) {
		// Null and empty both become null; whitespace-only text is kept as it is.
		return StringUtils.defaultIfEmpty(string, null);
	}
	
	@VisibleForTesting
	protected byte[] getStringAsByteArray(String string) {
		byte[] bytes = null;
		if (StringUtils.isNotBlank(string)) {
			// Entity decoding runs only if one of the four entity forms occurs; both branches
			// encode with the platform default charset.
			if (StringUtils.containsAny(string, new CharSequence[] {
					LEGACY_E,
					LEGACY_GT,
					LEGACY_LT,
					LEGACY_BREAK,
			})) { bytes = this.applyLegacyStringTreatment(string).getBytes(); }
			else { bytes = string.getBytes(); }
		}
		return bytes;
	}
	
	/**
	 * Turns the XML entities back into their characters; "&#13;" is replaced by BREAK.
	 */
	private String applyLegacyStringTreatment(String string) {
		String treated = string;
		treated = treated.replace(LEGACY_E, E);
		treated = treated.replace(LEGACY_LT, LT);
		treated = treated.replace(LEGACY_GT, GT);
		treated = treated.replace(LEGACY_BREAK, BREAK);
		return treated;
	}
	
}
