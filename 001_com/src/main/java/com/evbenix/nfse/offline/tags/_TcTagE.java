/*
 * Declares record E for the text reader: its one field and the parent it accepts.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record E: the special tax regime. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagE extends ArrayAbstractTypeImpl {

	public _TcTagE() {
		// One field: E gets a single RegimeEspecialTributacao child.
		super("E", "E", "RegimeEspecialTributacao");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so an E line needs a preceding A.
		return "InfRps".equals(node.getNodeName());
	}
}
