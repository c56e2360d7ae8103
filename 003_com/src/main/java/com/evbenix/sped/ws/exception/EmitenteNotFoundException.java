/*
 * Checked exception with no message or cause, using only the implicit no-argument constructor.
 */
package com.evbenix.sped.ws.exception;

public final class EmitenteNotFoundException extends Exception {

	private static final long serialVersionUID = -7408861262923139035L;
}
