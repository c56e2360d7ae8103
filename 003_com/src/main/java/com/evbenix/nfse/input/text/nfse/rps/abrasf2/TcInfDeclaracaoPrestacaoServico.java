/*
 * Creates an element that holds one child element carrying a fixed attribute. The outer element
 * gets an attribute only when an id was given to the constructor. The content array is not read.
 * Both trees receive the block, and the child in each tree is returned.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {
	
	/**
	 * Set only by the one-argument constructor. A null value means the outer element gets no
	 * attribute.
	 */
	String attributeValue = null;

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("").equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nodeA, Node nodeE, Document docA, Document docE, String... content) {
		Element node = docA.createElement(StringDecoder.decode(""));
		if (attributeValue != null) {
			node.setAttribute(StringDecoder.decode(""), attributeValue);
		}
		Element child= docA.createElement(StringDecoder.decode(""));
		child.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""));
		node.appendChild(child);
		nodeA.appendChild(node);
		Node childE = docE.importNode(node, true);
		nodeE.appendChild(childE);
		// The first child is the single child created above, so the pair points inside the new
		// block rather than at the given parents.
		return new Node[] { node.getFirstChild(), childE.getFirstChild() };
	}

	public TcInfDeclaracaoPrestacaoServico() {
	}
	
	public TcInfDeclaracaoPrestacaoServico(String id) {
		attributeValue = id;
	}

}
