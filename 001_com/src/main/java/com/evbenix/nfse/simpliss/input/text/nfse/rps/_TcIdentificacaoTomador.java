/*
 * Passes InfRps and Tomador to the inherited constructor. No method is overridden, so all
 * behaviour is the superclass's.
 */
package com.evbenix.nfse.simpliss.input.text.nfse.rps;

/**
 * Record M of the SimplISS layout: the Tomador under InfRps, with Cpf or Cnpj grouped in CpfCnpj
 * and the foreign and unidentified markers in the extended document.
 */
public class _TcIdentificacaoTomador extends com.evbenix.nfse.portalfacil2.input.text._TcIdentificacaoTomador {

	public _TcIdentificacaoTomador() {
		super("InfRps", "Tomador");
	}
}
