package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of the ISSnet layout: each RPS line opens a document whose root is tc:Rps,
 * the element the lot builder counts and puts under tc:ListaRps.
 */
public class _TcRPS extends TcRPS {

	public _TcRPS() {
		super("tc:Rps");
	}
}
