package com.evbenix.nfse.giap.input.text.nfse.rps;

/**
 * B2B record of the Giap layout: the extendedInfo section of the extended document goes under the
 * layout's root element, EmissaoNota.
 */
public class B2B extends com.evbenix.sped.input.text.integracao.types.B2B {

	public B2B() {
		super("EmissaoNota");
	}
}
