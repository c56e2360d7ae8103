/*
 * Reuses or creates one extendedInfo element under the current extended parent. It returns that
 * element as the new extended parent and keeps the main parent unchanged, so the records that
 * follow write into that section.
 */
package com.evbenix.sped.input.text.integracao.types;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The B2B record of the integration file: opens the extendedInfo section of the extended document,
 * where the EMAIL and DA records that follow go. It hangs under the element named in the
 * constructor, or under the root element when none is named. Its first value, when given, is the
 * section's type attribute.
 */
public class B2B implements DependentType {

	public static final String EXTENDED_INFO = "extendedInfo";

	private final String parentName;

	public B2B() {
		this(null);
	}

	public B2B(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// With no extended tree there is nowhere to attach the section, so both returned parents
		// are null.
		if (extendedParent == null) {
			return new Node[] { null, null };
		}
		Element extendedInfo = null;
		// The loop has no break, so when several extendedInfo children exist, the last one is
		// used.
		for (Node filho = extendedParent.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if (EXTENDED_INFO.equals(filho.getNodeName())) {
				extendedInfo = (Element) filho;
			}
		}
		if (extendedInfo == null) {
			extendedInfo = extendedDocument.createElement(EXTENDED_INFO);
			extendedParent.appendChild(extendedInfo);
		}
		// A blank or whitespace-only value leaves any existing type attribute as it was; a value
		// of " x " is stored as "x".
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			extendedInfo.setAttribute("type", values[0].trim());
		}
		return new Node[] { parent, extendedInfo };
	}

	@Override
	public boolean isChildOf(Node node) {
		if (parentName == null) {
			// The default parent is an element whose own parent is the document node, that is, the
			// root element.
			return node.getNodeType() == Node.ELEMENT_NODE && node.getParentNode() != null
					&& node.getParentNode().getNodeType() == Node.DOCUMENT_NODE;
		}
		return parentName.equals(node.getNodeName());
	}
}
