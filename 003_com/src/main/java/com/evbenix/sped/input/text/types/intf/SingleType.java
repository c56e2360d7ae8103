/*
 * Wraps one value in one element. isChildOf matches nodes named by the first constructor argument.
 * genNodes puts args[0] into an element named by the second argument and returns that element plus
 * a deep copy imported into the output document.
 */
package com.evbenix.sped.input.text.types.intf;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SingleType implements AbstractType {

	private final String nodeName;
	
	private final String elementName;
	
	public SingleType(String name, String elementName){
		this.nodeName = name;
		this.elementName = elementName;
	}
	
	@Override
	public boolean isChildOf(Node n) {
		return this.nodeName.equals(n.getNodeName());
	}

	@Override
	public Node[] genNodes(Document inputDocument, Document document, String... args) {
		Element el = inputDocument.createElement(this.elementName);
		el.setTextContent(args[0]);
		return new Node[]{el, document.importNode(el, true)};
	}
}
