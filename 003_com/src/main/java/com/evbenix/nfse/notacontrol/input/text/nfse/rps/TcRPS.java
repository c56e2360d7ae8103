/*
 * Differs from the shared TcRPS only by passing tbnfd as the root element name.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

/**
 * Root record (RPS) of this layout: each RPS line opens a document whose root element is
 * tbnfd, whose nfd child (record A) holds the other records.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("tbnfd");
	}
}
