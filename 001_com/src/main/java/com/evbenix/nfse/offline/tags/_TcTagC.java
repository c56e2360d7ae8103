/*
 * Declares record C for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record C: the emission date. The off-line layout keeps the record code as the element
 * name, with one child per field, under InfRps.
 */
public class _TcTagC extends ArrayAbstractTypeImpl {

	public _TcTagC() {
		// A single field, so the C element holds one DataEmissao child.
		super("C", "C", "DataEmissao");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Needs the InfRps opened by record A, so C must follow A.
		return "InfRps".equals(node.getNodeName());
	}
}
