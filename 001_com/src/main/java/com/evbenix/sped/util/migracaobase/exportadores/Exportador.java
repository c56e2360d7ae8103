/*
 * Null-tolerant conversion helpers that exporter subclasses use to turn model values into the
 * strings and byte arrays placed in XML, plus a progress percentage. Each helper returns null for
 * null input, except the boolean one, which yields "N".
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.XMLUtil;
import com.google.common.annotations.VisibleForTesting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.Date;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

public class Exportador {

	private static final int CASAS_DECIMAIS_STATUS = 3;
	private static final int MULTIPLICADOR_STATUS = 100;
	private static final String YES = "S";
	private static final String NO = "N";

	@VisibleForTesting
	protected String getNumberAsString(final Number number) {
		if (number != null) {
			return String.valueOf(number);
		}
		return null;
	}

	@VisibleForTesting
	protected String getDateAsString(final Date date) {
		if (date != null) {
			// Dates become their epoch milliseconds as a decimal string, so a Date at 1000 ms
			// gives "1000".
			return getNumberAsString(date.getTime());
		}
		return null;
	}
	
	@VisibleForTesting
	protected double getDoneStatus(final int size, final int current) {
		// Zero or negative counts give 0. Otherwise the ratio is cut to three decimals before
		// scaling, so size 3 and current 1 give 0.333 × 100 = 33.3, never rounded up.
		if (size > 0 && current > 0) {
			return BigDecimal.valueOf(current).divide(BigDecimal.valueOf(size), CASAS_DECIMAIS_STATUS, RoundingMode.DOWN).multiply(BigDecimal.valueOf(MULTIPLICADOR_STATUS)).doubleValue();
		}
		return 0D;
	}

	@VisibleForTesting
	protected String getEmitenteCnpj(final Emitente emitente) {
		if(emitente!=null) {
			return getNumberAsString(emitente.getCnpj());
		}
		return null;
	}

	@VisibleForTesting
	protected String getBooleanAsString(final Boolean bool) {
		// True maps to "S"; false and null both map to "N".
		return BooleanUtils.toString(bool, YES, NO, NO);
	}

	@VisibleForTesting
	protected byte[] getStringAsByteArray(final String string) {
		return getStringAsByteArray(string, "UTF-8");
	}

	@VisibleForTesting
	protected byte[] getStringAsByteArray(final String string, final String encoding) {
		// Blank or null text returns null, not an empty array; a blank encoding falls back to
		// UTF-8.
		if(StringUtils.isNotBlank(string)) {
			return string.getBytes(Charset.forName(StringUtils.defaultIfBlank(encoding, "UTF-8")));
		}
		return null;
	}

	@VisibleForTesting
	protected String getCharAsString(final Character character) {
		return CharUtils.toString(character);
	}

	@VisibleForTesting
	protected String getByteArrayAsString(final byte[] bytes) {
		final String string;
		if(bytes!=null) {
			// The charset name comes from XMLUtil.guessEncoding on the bytes themselves;
			// Charset.forName throws if that name is unsupported.
			final String encoding = XMLUtil.guessEncoding(bytes);
			string = new String(bytes, Charset.forName(encoding));
		}else {
			string = null;
		}
		return string;
	}
}
