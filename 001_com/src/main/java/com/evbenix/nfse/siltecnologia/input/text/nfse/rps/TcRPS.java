/*
 * Differs from the shared RPS record only in the root element name handed to the superclass
 * constructor.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

/**
 * Root record (RPS) of the SIL Tecnologia layout: each RPS line opens a document whose root is
 * tbnfd (the printer reads /tbnfd/nfd).
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("tbnfd");
	}
}
