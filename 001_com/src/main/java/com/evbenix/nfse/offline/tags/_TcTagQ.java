package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record Q: the civil construction. The off-line layout keeps the record code as the
 * element name, with one child per field, under InfRps.
 */
public class _TcTagQ extends ArrayAbstractTypeImpl {

	public _TcTagQ() {
		super("Q", "Q", "CodigoObra", "Art");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
