/*
 * Holds a fixed XML text and accepts any node as its parent.
 */
package com.evbenix.sped.input.text.types.xml;

import com.evbenix.sped.input.text.types.intf.Type;

import org.w3c.dom.Node;

public class XMLType implements Type {
	
	private final String content;
	
	public XMLType(String content) {
		this.content = content;
	}

	@Override
	public boolean isChildOf(Node node) {
		return true;
	}
	
	public String getContent() {
		return this.content;
	}

}
