/*
 * Checked exception thrown by DateTimeFormatter.parse; it carries the ParseException's message but
 * not the ParseException itself.
 */
package com.evbenix.commons.exceptions;

/**
 * Thrown when a text is not a valid data/hora.
 */
public class DataHoraInvalidoException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataHoraInvalidoException(String message) {
		super(message);
	}
}
