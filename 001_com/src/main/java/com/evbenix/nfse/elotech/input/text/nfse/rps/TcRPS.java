/*
 * Only supplies the root element name to the shared TcRPS; the record's behaviour comes from that
 * class.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

/**
 * Root record (RPS) of the Elotech layout: each RPS line opens a new document whose root element is
 * DeclaracaoPrestacaoServico, the parent the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("DeclaracaoPrestacaoServico");
	}
}
