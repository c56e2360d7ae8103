/*
 * Differs from the shared TcRPS only by passing rgm:NotaFiscal as the root element name.
 */
package com.evbenix.nfse.egoverne.input.text.nfse.rps;

/**
 * Root record (RPS) of the e-Governe layout: each RPS line opens a new document whose root element is
 * rgm:NotaFiscal, the parent the layout's other records hang under.
 */
public class TcRPS extends com.evbenix.nfse.input.text.nfse.rps.TcRPS {

	public TcRPS() {
		super("rgm:NotaFiscal");
	}
}
