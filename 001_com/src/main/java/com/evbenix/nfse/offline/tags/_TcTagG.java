/*
 * Declares record G for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record G: the cultural incentive. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagG extends ArrayAbstractTypeImpl {

	public _TcTagG() {
		// One field: G holds a single IncentivadorCultural child.
		super("G", "G", "IncentivadorCultural");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Parent must be InfRps, opened by A.
		return "InfRps".equals(node.getNodeName());
	}
}
