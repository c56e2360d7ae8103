/*
 * Declares the T2 record of the IsIss return file: its fields and the header it attaches to.
 */
package com.evbenix.nfse.offline.typefactory.isiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * One NFS-e of the IsIss return file ("T2|..."): the NFS-e issued for the RPS NumeroRPS.
 */
public class RetIsIssT2 extends ArrayAbstractTypeImpl {

	/**
	 * Four fields, each becoming one child of T2.
	 */
	private static final String[] TYPES = { "NumeroNFSe", "NumeroRPS", "DataNFSe", "ChaveValidacao" };

	public RetIsIssT2() {
		super("T2", "T2", TYPES);
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under NFE, so T2 lines must follow their header.
		return "NFE".equals(node.getNodeName());
	}
}
