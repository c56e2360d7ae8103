/*
 * Declares record F for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record F: the Simples Nacional option. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagF extends ArrayAbstractTypeImpl {

	public _TcTagF() {
		// One field: F holds a single OptanteSimplesNacional child.
		super("F", "F", "OptanteSimplesNacional");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so F must follow the A record.
		return "InfRps".equals(node.getNodeName());
	}
}
