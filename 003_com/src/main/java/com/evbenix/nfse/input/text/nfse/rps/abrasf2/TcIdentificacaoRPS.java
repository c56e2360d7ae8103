/*
 * Builds an element whose name is fixed per instance, with a child for each non-blank value among
 * content[0] to content[2]. The element and a docE copy are attached only when it has children and
 * nodeA is not null. isChildOf matches a node by its own name and its parent's name.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIdentificacaoRPS implements DependentType {

	/**
	 * Name of the wrapper element that genNodes creates. It is passed straight to createElement,
	 * so it must be a valid XML name or DOM throws.
	 */
	String elementName;
	
	public TcIdentificacaoRPS(String elementName) {
		this.elementName = elementName;
	}
	
	@Override
	public boolean isChildOf(Node element) {
		if (StringDecoder.decode("").equals(element.getNodeName())) {
			// The parent is dereferenced directly, so a node whose name matches needs a parent.
			if (StringDecoder.decode("")
					.equals(element.getParentNode().getNodeName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Node[] genNodes(Node nodeA, Node nodeE, Document docA, Document docE, String... content) {
		Element node = docA.createElement(elementName);
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement( StringDecoder.decode(""));
			child.setTextContent(content[0]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement( StringDecoder.decode(""));
			child.setTextContent(content[1]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 2) && (content[2] != null) && !content[2].trim().isEmpty()) {
			Element child = docA.createElement( StringDecoder.decode(""));
			child.setTextContent(content[2]);
			node.appendChild(child);
		}
		// When nodeA is null or no value was given, nothing is attached. The parents are returned
		// as passed in either way.
		if (node.hasChildNodes() && nodeA != null) {
			nodeA.appendChild(node);
			nodeE.appendChild(docE.importNode(node, true));
		}
		return new Node[] { nodeA, nodeE };
	}	

}
