/*
 * Adds the customer's fields to the extended tree only, then returns the parents it was given, so
 * records that follow keep attaching where they did before.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record ERP: the customer system's own fields. They go only to the extended document (never to
 * the municipality), as an ERP element with one Campo per field in line order.
 */
public class TcERP implements DependentType {

	private final String parentName;

	public TcERP(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element erp = extendedDocument.createElement("ERP");
		// A null array still adds an empty ERP element, and a null field becomes an empty Campo,
		// so positions stay aligned: {"a", null, "c"} gives three Campo elements with an empty
		// middle one.
		if (values != null) {
			for (String value : values) {
				Element campo = extendedDocument.createElement("Campo");
				campo.setTextContent(value == null ? "" : value);
				erp.appendChild(campo);
			}
		}
		extendedParent.appendChild(erp);
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// parentName is compared exactly and must not be null.
		return parentName.equals(node.getNodeName());
	}
}
