/*
 * Adds stRps, with the first value as its text, to the parent, and a deep imported copy to the
 * extended parent.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatusRPS implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elStRps = document.createElement("stRps");
		// The status text is copied as given, with no blank or length check on values.
		elStRps.setTextContent(values[0]);
		
		parent.appendChild(elStRps);
		extendedParent.appendChild(extendedDocument.importNode(elStRps, true));
		
		return new Node[] { parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
