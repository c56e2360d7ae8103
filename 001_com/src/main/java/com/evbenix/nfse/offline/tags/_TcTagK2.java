/*
 * Declares record K2 for the text reader: the service-item fields and the container it needs.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record K2: the one service item, under KI. The off-line layout keeps the record code as
 * the element name, with one child per field, under KI.
 */
public class _TcTagK2 extends ArrayAbstractTypeImpl {

	public _TcTagK2() {
		// Five fields, one child of K2 each.
		super("K2", "K2", "UnidadeItemServico", "Quantidade", "DescricaoServico", "ValorUnitario", "ValorTotal");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Parent must be KI, so a KI record has to precede the K2 lines.
		return "KI".equals(node.getNodeName());
	}
}
