/*
 * Holds XML text fixed at construction. isChildOf accepts every node, so this type matches
 * wherever it is tested.
 */
package com.evbenix.sped.input.text.types.xml;

import com.evbenix.sped.input.text.types.intf.Type;

import org.w3c.dom.Node;

public class XMLType implements Type {
	
	private final String content;

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}

	public XMLType(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return this.content;
	}
}
