/*
 * Checked exception thrown when no queue matches the requested code or default.
 */
package com.evbenix.integracao.ws.exception;

public final class FilaNotFoundException extends Exception {

	private static final long serialVersionUID = -1358789277983871258L;

}
