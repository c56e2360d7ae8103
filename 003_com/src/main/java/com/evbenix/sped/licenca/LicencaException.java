/*
 * Checked exception with no fields or constructors of its own beyond the implicit default one.
 */
package com.evbenix.sped.licenca;

public final class LicencaException extends Exception {

	private static final long serialVersionUID = -3862950562669510706L;

}
