/*
 * Declares a repeatable record through ArrayAbstractTypeImpl. The constructor names the record and
 * the element, then its three field elements, and isChildOf matches only a node named Servico.
 */
package com.evbenix.nfse.simpliss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Record K2 of the SimplISS layout: one ItensServico entry (description, quantity, unit value)
 * under Servico; each K2 line adds one.
 */
public class _TcItemServico extends ArrayAbstractTypeImpl {

	public _TcItemServico() {
		super("K2", "ItensServico", "Descricao", "Quantidade", "ValorUnitario");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Servico".equals(node.getNodeName());
	}
}
