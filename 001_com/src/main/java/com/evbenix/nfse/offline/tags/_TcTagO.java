package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record O: the contact of the taker; Email holds the addresses separated by ";". The
 * off-line layout keeps the record code as the element name, with one child per field, under
 * InfRps.
 */
public class _TcTagO extends ArrayAbstractTypeImpl {

	public _TcTagO() {
		super("O", "O", "Telefone", "Email", "Ddd");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
