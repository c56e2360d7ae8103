package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record I: the identification of the replaced RPS. The off-line layout keeps the record
 * code as the element name, with one child per field, under InfRps.
 */
public class _TcTagI extends ArrayAbstractTypeImpl {

	public _TcTagI() {
		super("I", "I", "Numero", "Serie", "Tipo");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Parent must be the InfRps opened by A.
		return "InfRps".equals(node.getNodeName());
	}
}
