/*
 * Builds the InfRps element of an RPS for both the output document and the extended document. The
 * element gets an Id attribute only when field 0 is not blank. Its two copies are returned as a
 * pair, and the pair is attached under whichever node isChildOf accepts.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: the InfRps element under Rps, with the RPS key of field 0 as its Id attribute. With a
 * namespace the element is created in it.
 */
public class TcInfRps implements AbstractType {

	/**
	 * When null, the element is created without a namespace, so its node name is the plain
	 * "InfRps".
	 */
	private final String namespace;

	public TcInfRps() {
		this(null);
	}

	public TcInfRps(String namespace) {
		this.namespace = namespace;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element infRps = namespace == null ? document.createElement("InfRps") : document.createElementNS(namespace, "InfRps");
		// A null, empty or whitespace-only field 0 leaves the element without an Id rather than
		// with an empty one.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			infRps.setAttribute("Id", values[0]);
		}
		// importNode makes a deep copy, so the Id set above is present in the extended copy as
		// well.
		return new Node[] { infRps, extendedDocument.importNode(infRps, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
