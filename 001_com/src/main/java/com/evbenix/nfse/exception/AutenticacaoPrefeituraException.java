/*
 * Carries only a message. As an unchecked exception, it passes through callers without throws
 * clauses until something catches it.
 */
package com.evbenix.nfse.exception;

/**
 * The municipality refused the emitente's login (or none was given); unchecked, since the senders'
 * sendDocumento declares only ServiceException and IOException.
 */
public class AutenticacaoPrefeituraException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AutenticacaoPrefeituraException(String message) {
		super(message);
	}
}
