/*
 * Checked exception with no message or cause, using only the implicit no-argument constructor.
 */
package com.evbenix.sped.ws.exception;

public final class FilaNotFoundException extends Exception {

	private static final long serialVersionUID = -1358789277983871258L;
}
