/*
 * Declares record H for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record H: the status of the RPS. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagH extends ArrayAbstractTypeImpl {

	public _TcTagH() {
		// One field: H holds a single Status child.
		super("H", "H", "Status");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so H must come after A.
		return "InfRps".equals(node.getNodeName());
	}
}
