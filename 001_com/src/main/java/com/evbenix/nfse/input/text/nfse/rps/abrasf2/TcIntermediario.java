/*
 * Thin subclass whose constructors forward parent and tag names unchanged to the ABRASF 2.02
 * class, which does all the work.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

/**
 * The ABRASF 2 record: the same block as the ABRASF 2.02 one.
 */
public class TcIntermediario extends com.evbenix.nfse.abrasf202.input.text.TcIntermediario {

	public TcIntermediario() {
		super();
	}

	public TcIntermediario(String parentName) {
		super(parentName);
	}

	public TcIntermediario(String parentName, String tagName) {
		super(parentName, tagName);
	}
}
