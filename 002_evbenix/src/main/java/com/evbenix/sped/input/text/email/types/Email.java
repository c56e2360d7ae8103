/*
 * Maps Email records through ArrayAbstractTypeImpl with the email tag and three field names, and
 * nests them only under a documento node.
 */
package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class Email extends ArrayAbstractTypeImpl {
	private static final String[] TYPES = { "assunto", "tipoanexo", "cco" };


	public Email() {
		super("Email", "email", TYPES);
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("documento");
	}
}
