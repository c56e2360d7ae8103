/*
 * Only supplies the root element name, TcInfRps rather than Rps, to the shared TcRPS; everything
 * else comes from that class.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

/**
 * Root record (RPS) of the Governa layout: each RPS line opens a new document whose root element is
 * TcInfRps, the parent the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("TcInfRps");
	}
}
