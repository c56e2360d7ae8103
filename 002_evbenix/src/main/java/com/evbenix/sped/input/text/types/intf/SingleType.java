/*
 * Creates an element named nodeName holding the first value, which must exist, and returns it with
 * a deep copy imported into the extended document; parents are matched by exact node name.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SingleType implements AbstractType {
	
	private final String parent;
	private final String nodeName;
	
	public SingleType(String parent, String nodeName) {
		this.parent = parent;
		this.nodeName = nodeName;
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return this.parent.equals(node.getNodeName());
	}
	
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String ... values) {
		
		Element node = document.createElement(this.nodeName);
		node.setTextContent(values[0]);
		
		return new Node[] {node, extendedDocument.importNode(node, true) };
	}
}
