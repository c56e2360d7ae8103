/*
 * Only fixes the namespace given to the shared TcInfRps; the element, its Id and its placement
 * come from that class.
 */
package com.evbenix.nfse.genfe.input.txt;

/**
 * Record A of the Genfe layout: the InfRps element under Rps, with the RPS key as its Id, in the
 * namespace of the Genfe lot (http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd).
 */
public class TcInfRps extends com.evbenix.nfse.input.text.nfse.rps.TcInfRps {

	public TcInfRps() {
		super("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}
}
