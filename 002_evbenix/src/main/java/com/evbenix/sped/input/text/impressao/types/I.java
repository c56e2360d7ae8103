package com.evbenix.sped.input.text.impressao.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Record I of a print request ("I|chave|vias|usuario"): one document to print; vias and usuario
 * are optional.
 */
public class I extends ArrayAbstractTypeImpl {
	private static final String[] TYPES = { "chave", "vias", "usuario" };

	public I() {
		super("I", "documento", TYPES);
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("impressao");
	}
}
