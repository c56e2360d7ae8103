/*
 * Reuses the shared RPS root record and only fixes its root element name, in lowercase, through
 * the base constructor.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

/**
 * Root record (RPS) of the Equiplano layout: each RPS line opens a new document whose root element is
 * rps, the parent the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("rps");
	}
}
