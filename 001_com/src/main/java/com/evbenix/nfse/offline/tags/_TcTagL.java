package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record L: the identification of the provider. The off-line layout keeps the record code
 * as the element name, with one child per field, under InfRps.
 */
public class _TcTagL extends ArrayAbstractTypeImpl {

	public _TcTagL() {
		super("L", "L", "Cnpj", "InscricaoMunicipal");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
