/*
 * Static helpers; parse wraps the ParseException from parseDate in the checked
 * DataHoraInvalidoException.
 */
package com.evbenix.commons.formatter;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the integration files and of the municipalities' replies. Read in the forms
 * yyyy-MM-ddTHH:mm:ss, yyyy-MM-dd HH:mm:ss, yyyy-MM-dd, dd/MM/yyyy HH:mm:ss and dd/MM/yyyy (text
 * after a matching form, such as fractions of a second or a time zone, is ignored); written as
 * yyyy-MM-ddTHH:mm:ss.
 */
public final class DateTimeFormatter {

	private static final String FORMATO_DATA_HORA = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * Order matters: each form with a time must come before its date-only prefix, or the date-only
	 * form would match first and drop the time.
	 */
	private static final String[] FORMATOS = { FORMATO_DATA_HORA, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
			"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy" };

	private DateTimeFormatter() {
	}

	public static Date parse(String dataHora) throws DataHoraInvalidoException {
		try {
			return parseDate(dataHora);
		} catch (ParseException e) {
			throw new DataHoraInvalidoException(e.getMessage());
		}
	}

	public static Date parseDate(String dataHora) throws ParseException {
		if (dataHora != null) {
			for (String formato : FORMATOS) {
				// A new instance is made per attempt because SimpleDateFormat holds parse state
				// and must not be shared between threads. Non-lenient parsing rejects values such
				// as month 13 instead of rolling them over.
				final SimpleDateFormat sdf = new SimpleDateFormat(formato);
				sdf.setLenient(false);
				try {
					return sdf.parse(dataHora.trim());
				} catch (ParseException e) {
					// next form
				}
			}
		}
		// Also reached for null input, whose message then ends in "null".
		throw new ParseException("Data/hora inválida: " + dataHora, 0);
	}

	public static String formatDateTime(Date dataHora) {
		// Written in the JVM's default time zone, with no offset in the text.
		return new SimpleDateFormat(FORMATO_DATA_HORA).format(dataHora);
	}
}
