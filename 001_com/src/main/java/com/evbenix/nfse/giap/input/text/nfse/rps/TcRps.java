/*
 * Only supplies the root element name to the shared TcRPS; the record's behaviour comes from that
 * class.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

/**
 * Root record (RPS) of the Giap layout: each RPS line opens a new document whose root element is
 * EmissaoNota, the parent the layout's other records hang under.
 */
public class TcRps extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRps() {
		super("EmissaoNota");
	}
}
