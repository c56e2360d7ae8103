/*
 * Writes one optional text element under the parent whose node name equals parentName. The same
 * element is deep-copied into the extended document. Both names come from the constructor, so one
 * class serves any layout that names these elements differently.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record E: the special taxation regime, written as one element under the named parent. A blank
 * value writes nothing.
 */
public class TcRegimeEspecialTributacao implements DependentType {

	private final String parentName;

	private final String elementName;

	public TcRegimeEspecialTributacao(String parentName, String elementName) {
		this.parentName = parentName;
		this.elementName = elementName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Blank or absent field 0 appends nothing in either document, but the parents are still
		// returned.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element element = document.createElement(elementName);
			// The value is trimmed, so a field of " 1 " is written as "1".
			element.setTextContent(values[0].trim());
			parent.appendChild(element);
			extendedParent.appendChild(extendedDocument.importNode(element, true));
		}
		// The given parents are returned, not the new element, so the next record is attached at
		// the same level.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}
}
