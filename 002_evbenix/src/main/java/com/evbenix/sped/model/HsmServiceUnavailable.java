/*
 * Checked exception that carries only a message string, without a cause.
 */
package com.evbenix.sped.model;

public class HsmServiceUnavailable extends Exception {

	private static final long serialVersionUID = 6343134961388921494L;

	public HsmServiceUnavailable(String erro) {
		super(erro);
	}
}
