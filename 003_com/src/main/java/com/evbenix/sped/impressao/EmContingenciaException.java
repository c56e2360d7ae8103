/*
 * Checked exception carrying no message or cause; only its type signals the condition.
 */
package com.evbenix.sped.impressao;

public final class EmContingenciaException extends Exception {
	
	private static final long serialVersionUID = 1704412892683546239L;
	
}
