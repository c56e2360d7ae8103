/*
 * Thin subclass: both constructors forward unchanged to the ABRASF 2.02 class, which does all the
 * work.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

/**
 * The ABRASF 2 record: the same block as the ABRASF 2.02 one.
 */
public class TcContatoTomador extends com.evbenix.nfse.abrasf202.input.text.TcContatoTomador {

	public TcContatoTomador() {
		super();
	}

	public TcContatoTomador(String parentNode) {
		super(parentNode);
	}
}
