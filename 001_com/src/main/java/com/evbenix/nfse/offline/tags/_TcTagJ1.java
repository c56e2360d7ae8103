/*
 * Declares record J1 for the text reader: the service-site address fields and their parent.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record J1: the address where the service is rendered. The off-line layout keeps the
 * record code as the element name, with one child per field, under InfRps.
 */
public class _TcTagJ1 extends ArrayAbstractTypeImpl {

	public _TcTagJ1() {
		// Seven address fields; record L1 uses the same names under its own element.
		super("J1", "J1", "Logradouro", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "Cep");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Attaches to InfRps, not to J, so J1 is a sibling of the service record.
		return "InfRps".equals(node.getNodeName());
	}
}
