/*
 * Differs from the shared B2B only in the root element name handed to its constructor.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

/**
 * B2B record of the e-Governe layout: the extendedInfo section of the extended document goes under the
 * layout's root element, rgm:NotaFiscal.
 */
public class B2B extends com.evbenix.sped.input.text.integracao.types.B2B {

	public B2B() {
		super("rgm:NotaFiscal");
	}
}
