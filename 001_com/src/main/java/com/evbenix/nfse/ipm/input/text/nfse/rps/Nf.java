/*
 * Creates an empty nf element with no namespace and ignores the record's fields. It returns the
 * element with a copy imported into the extended document, and isChildOf places it under a node
 * named nfse.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: the nf element under nfse, which holds the RPS identification, issue date, service
 * data and values (records B, C, J and K).
 */
public class Nf implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... args) {
		Element nf = document.createElement("nf");
		return new Node[] { nf, extendedDocument.importNode(nf, true) };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "nfse".equals(parent.getNodeName());
	}
}
