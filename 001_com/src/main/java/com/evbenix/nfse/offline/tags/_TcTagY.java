package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record Y: the one instalment of the invoice. The off-line layout keeps the record code
 * as the element name, with one child per field, under InfRps.
 */
public class _TcTagY extends ArrayAbstractTypeImpl {

	public _TcTagY() {
		super("Y", "Y", "Parcela", "Numero", "DataVencimento", "Valor", "CondicaoPagamento");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
