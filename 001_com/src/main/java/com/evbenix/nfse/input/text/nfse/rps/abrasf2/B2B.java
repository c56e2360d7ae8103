/*
 * Only fixes the default parent name for the shared B2B type; the one-argument constructor lets a
 * layout choose another parent.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

/**
 * B2B record of the ABRASF 2 layout: the extendedInfo section goes under
 * InfDeclaracaoPrestacaoServico (where the layout's ordering places it), or under the element named.
 */
public class B2B extends com.evbenix.sped.input.text.integracao.types.B2B {

	public B2B() {
		super("InfDeclaracaoPrestacaoServico");
	}

	public B2B(String parentName) {
		super(parentName);
	}
}
