/*
 * Creates record A's nfd node in both the main document and the extended document.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: the nfd element under tbnfd, the node every other record of this layout hangs under.
 */
public class TcInfRps implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element nfd = document.createElement("nfd");
		// importNode makes an independent deep copy, so later changes to one nfd do not reach the
		// other; the values are not used.
		return new Node[] { nfd, extendedDocument.importNode(nfd, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tbnfd".equals(node.getNodeName());
	}
}
