/*
 * Appends an empty Id element under Rps in both documents and returns the parent pair unchanged;
 * the values of the line are ignored.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Record A of the EL layout: the Id element of Rps, created empty in both documents.
 * NFSeElTypeFactory.init fills it with the RPS number padded to 32 digits.
 */
public class _TcInfRps implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Id is appended after whatever Rps already holds. Its position therefore depends on which
		// records were processed before this one.
		parent.appendChild(document.createElement("Id"));
		extendedParent.appendChild(extendedDocument.createElement("Id"));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
