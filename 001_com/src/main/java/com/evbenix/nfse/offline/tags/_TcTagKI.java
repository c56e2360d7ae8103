/*
 * Builds the empty KI container in both documents; K2 records then attach to it.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Off-line record KI, the list of service items: the container of the K2 records that follow it.
 * The element is made even without fields, so that those records find their parent.
 */
public class _TcTagKI implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// The values are ignored; KI carries no fields.
		Element element = document.createElement("KI");
		// A deep import gives the extended document its own copy, since a node cannot be shared
		// between documents.
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		// KI sits under InfRps, so it needs a preceding A record.
		return "InfRps".equals(node.getNodeName());
	}
}
