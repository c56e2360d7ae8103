/*
 * Creates one empty nfd element and a deep copy imported into the extended document, and returns
 * both so the two trees grow in step. isChildOf matches only a node named tbnfd.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A of the SIL Tecnologia layout: the nfd element under tbnfd, which every other record of
 * the layout fills.
 */
public class TcInfRps implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element nfd = document.createElement("nfd");
		// values is unused, because the element carries no fields of its own.
		return new Node[] { nfd, extendedDocument.importNode(nfd, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tbnfd".equals(node.getNodeName());
	}
}
