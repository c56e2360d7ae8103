/*
 * Checked exception with only the implicit constructor, so it carries no message.
 */
package com.evbenix.sped.exception;

public class EmitenteNotFoundException extends Exception {

	private static final long serialVersionUID = 8762816585537023151L;

}
