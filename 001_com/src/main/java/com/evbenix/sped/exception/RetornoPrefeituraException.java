/*
 * Unchecked exception with only no-argument and message constructors, so a cause can be attached
 * only afterwards through initCause.
 */
package com.evbenix.sped.exception;

public class RetornoPrefeituraException extends RuntimeException {

	private static final long serialVersionUID = -3809119993580105954L;

	public RetornoPrefeituraException() {
		super();
	}

	public RetornoPrefeituraException(final String message) {
		super(message);
	}

}
