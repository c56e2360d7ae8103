/*
 * Builds the empty KD container in both documents; K1 records then attach to it.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Off-line record KD, the list of deductions: the container of the K1 records that follow it. The
 * element is made even without fields, so that those records find their parent.
 */
public class _TcTagKD implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// The values are never read; KD has no fields of its own.
		Element element = document.createElement("KD");
		// A deep import gives the extended document its own copy, since a DOM node can live in one
		// document only.
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		// KD itself sits under InfRps, so it must follow the A record.
		return "InfRps".equals(node.getNodeName());
	}
}
