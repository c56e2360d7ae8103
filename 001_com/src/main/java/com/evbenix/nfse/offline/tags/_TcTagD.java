/*
 * Declares record D for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record D: the nature of the operation. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagD extends ArrayAbstractTypeImpl {

	public _TcTagD() {
		// One field, so D carries a single NaturezaOperacao child.
		super("D", "D", "NaturezaOperacao");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Only InfRps is accepted as parent, so D must come after A.
		return "InfRps".equals(node.getNodeName());
	}
}
