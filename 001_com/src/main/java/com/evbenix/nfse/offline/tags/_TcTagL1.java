package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record L1: the address of the provider. The off-line layout keeps the record code as
 * the element name, with one child per field, under InfRps.
 */
public class _TcTagL1 extends ArrayAbstractTypeImpl {

	public _TcTagL1() {
		super("L1", "L1", "Logradouro", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "Cep");
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}
}
