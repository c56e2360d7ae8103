/*
 * Adds an OutrasInformacoes element holding values[0] to the extended document only, under a
 * parent whose node name is configurable.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	/**
	 * This is the node name this type attaches to; the no-argument constructor uses rps.
	 */
	private final String parentNode;

	public TcOutrasInformacoes() {
		this.parentNode = "rps";
	}

	public TcOutrasInformacoes(String parentNode) {
		this.parentNode = parentNode;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
		// values[0] is read unchecked, so a null or empty array throws. The main document is left
		// untouched.
		nodeOutrasInformacoes.setTextContent(values[0]);
		extendedParent.appendChild(nodeOutrasInformacoes);
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNode.equals(node.getNodeName());
	}

}
