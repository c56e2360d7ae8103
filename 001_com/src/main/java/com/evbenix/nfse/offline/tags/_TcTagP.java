package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record P: the intermediary of the service. The off-line layout keeps the record code as
 * the element name, with one child per field, under InfRps.
 */
public class _TcTagP extends ArrayAbstractTypeImpl {

	public _TcTagP() {
		super("P", "P", "RazaoSocial", "Cpf", "Cnpj", "InscricaoMunicipal");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
