/*
 * Only supplies the root element name to the shared RPS record type, which holds all the building
 * logic.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

/**
 * Root record (RPS) of the SigISS layout: each RPS line opens a document whose root is
 * DescricaoRps, the element that the other records fill.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("DescricaoRps");
	}
}
