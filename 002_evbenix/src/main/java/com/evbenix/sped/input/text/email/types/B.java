/*
 * Maps record B to a documento element with a single chave field, which is accepted only directly
 * under the root element built by record A.
 */
package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Record B of an e-mail request ("B|chave"): one document to be mailed; the EMAIL record that
 * follows attaches to it.
 */
public class B extends ArrayAbstractTypeImpl {
	private static final String[] TYPES = { "chave" };

	public B() {
		super("B", "documento", TYPES);
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("root");
	}
}
