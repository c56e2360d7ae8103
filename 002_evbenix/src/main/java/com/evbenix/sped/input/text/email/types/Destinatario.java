/*
 * Maps DESTINATARIO records through ArrayAbstractTypeImpl using the four tag names in TYPES, and
 * accepts them only under an email node.
 */
package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class Destinatario extends ArrayAbstractTypeImpl {
	private static final String[] TYPES = { "destinatario", "apelido", "tipoanexo", "cco" };
	public Destinatario() {
		super("DESTINATARIO", "Destinatario", TYPES);
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("email");
	}
	
}
