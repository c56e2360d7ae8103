/*
 * Fixes this layout's RPS root element name at EnvNfe through the parent's one-argument
 * constructor.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

/**
 * Root record (RPS) of this layout: each RPS line opens a document whose root element is EnvNfe,
 * the element the layout's other records hang under.
 */
public class TcRps extends TcRPS {

	public TcRps() {
		super("EnvNfe");
	}
}
