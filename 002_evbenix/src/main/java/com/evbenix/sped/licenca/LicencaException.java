/*
 * Unchecked exception that has only the implicit no-argument constructor, so it carries no
 * message.
 */
package com.evbenix.sped.licenca;

public final class LicencaException extends RuntimeException {

	private static final long serialVersionUID = -3862950562669510706L;

}
