/*
 * Turns record A into the root element of both the request document and its extended copy. The
 * CNPJ becomes the emitente attribute only when a first value is present and not null.
 */
package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A of an e-mail request ("A|cnpj do emitente"): opens the document, whose root element
 * carries the emitente's CNPJ (read by EmailTypeFactory.getEmitente).
 */
public class A implements DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element root = document.createElement("root");
		if (values.length > 0 && values[0] != null) {
			root.setAttribute("emitente", values[0]);
		}
		// importNode makes a deep copy in the extended document, so a later change to one tree
		// does not affect the other.
		return new Node[] { root, extendedDocument.importNode(root, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
