/*
 * Fixes this layout's RPS root element name at rps through the parent's one-argument constructor.
 */
package com.evbenix.nfse.micromap.input.text;

/**
 * Root record (RPS) of this layout: each RPS line opens a document whose root element is
 * rps, the element the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("rps");
	}
}
