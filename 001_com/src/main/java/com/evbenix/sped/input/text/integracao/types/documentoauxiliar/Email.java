/*
 * Builds an email element under an extendedInfo node, with one child per TagEMAIL constant filled
 * from the positional record fields. It returns extendedParent rather than the email element as
 * the second node.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagEMAIL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Email implements DependentType {

	private final String parentName = "extendedInfo";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		Element email = extendedDocument.createElement("email");
		// Children follow TagEMAIL declaration order, since values() returns constants in that
		// order, and each constant's getIndice() picks its field from values.
		for (TagEMAIL tag : TagEMAIL.values()) {
			String value = TypeUtils.getValue(values, tag.getIndice());
			TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, email);
		}
		extendedParent.appendChild(email);
		return new Node[] { document.getFirstChild(), extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
