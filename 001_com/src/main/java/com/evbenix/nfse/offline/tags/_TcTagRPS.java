/*
 * Maps the RPS record to the shared RPS type with the Rps root name.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Off-line record RPS: opens a new document with the Rps root, as in the other layouts.
 */
public class _TcTagRPS extends TcRPS {

	public _TcTagRPS() {
		// Passes the root element name to the inherited type.
		super("Rps");
	}
}
