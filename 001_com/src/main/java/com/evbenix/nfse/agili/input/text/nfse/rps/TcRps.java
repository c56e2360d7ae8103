/*
 * Text-layout record type that creates an empty Rps element and mirrors it into the extended
 * document; it attaches only under a node named DeclaracaoPrestacaoServico, unless the constructor
 * is given another parent name.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A of the Agili layout: the Rps element under DeclaracaoPrestacaoServico, where the RPS
 * date (C) goes.
 */
public class TcRps implements DependentType {

	private String parentName = "DeclaracaoPrestacaoServico";

	public TcRps() {}

	public TcRps(String parentName) {

		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element rps = document.createElement("Rps");
		parent.appendChild(rps);

		// Deep-imports the new element so the extended tree gets its own copy; both nodes are
		// returned so later records can attach to each tree, and the values are not used.
		Node extendedRps = extendedDocument.importNode(rps, true);
		extendedParent.appendChild(extendedRps);

		return new Node[] {rps, extendedRps};
	}

	@Override
	public boolean isChildOf(Node node) {

		return parentName.equals(node.getNodeName());
	}
}
