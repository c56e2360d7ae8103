/*
 * Declares record J for the text reader: the service fields and the parent they attach to.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record J: the service. The off-line layout keeps the record code as the element name,
 * with one child per field, under InfRps.
 */
public class _TcTagJ extends ArrayAbstractTypeImpl {

	public _TcTagJ() {
		// Five fields, each becoming one child of J under these names.
		super("J", "J", "ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio", "Descricao", "CodigoMunicipio");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so J must follow the A record.
		return "InfRps".equals(node.getNodeName());
	}
}
