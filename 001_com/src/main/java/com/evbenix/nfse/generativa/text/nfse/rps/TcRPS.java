/*
 * Only supplies the root element name to the shared TcRPS; the record's behaviour comes from that
 * class.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

/**
 * Root record (RPS) of the Generativa layout: each RPS line opens a new document whose root element is
 * Sdt_processarpsin, the parent the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("Sdt_processarpsin");
	}
}
