/*
 * Fixes this layout's RPS root element name through the parent's one-argument constructor.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of the Siappa layout: each RPS line opens a document whose root is the
 * Sdt_ws_001_in_gera_nfse_x_pnfse element that the other records fill.
 */
public class TcRps extends TcRPS {

	public TcRps() {
		super("Sdt_ws_001_in_gera_nfse_x_pnfse");
	}
}
