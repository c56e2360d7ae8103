/*
 * Reuses the shared InfRps record unchanged and only passes its fixed namespace to the base
 * constructor, so all node building is inherited.
 */
package com.evbenix.nfse.edza.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;

/**
 * Record A of the Edza layout: the InfRps element under Rps, in the namespace of the Edza lot
 * (http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd).
 */
public class _TcInfRps extends TcInfRps {

	public _TcInfRps() {
		super("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}
}
