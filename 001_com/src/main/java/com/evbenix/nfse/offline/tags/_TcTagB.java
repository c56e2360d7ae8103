/*
 * Declares record B for the text reader: its child names and the one parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record B: the identification of the RPS. The off-line layout keeps the record code as
 * the element name, with one child per field, under InfRps.
 */
public class _TcTagB extends ArrayAbstractTypeImpl {

	public _TcTagB() {
		super("B", "B", "Numero", "Serie", "Tipo");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so B must come after the A record of its RPS.
		return "InfRps".equals(node.getNodeName());
	}
}
