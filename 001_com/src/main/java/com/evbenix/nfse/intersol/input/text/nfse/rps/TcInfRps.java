/*
 * Builds the Intersol record A in the namespace given to the constructor and returns it twice: as
 * created in the main document and as a deep copy imported into the extended document. isChildOf
 * tells the caller to hang both under a p1:Rps node.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: the p1:InfRps element under p1:Rps, in the namespace given, with the RPS key of field 0
 * as its Id attribute. The other records of this layout hang under p1:InfRps.
 */
public class TcInfRps implements AbstractType {

	private final String namespace;

	public TcInfRps(String namespace) {
		this.namespace = namespace;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element infRps = document.createElementNS(namespace, "p1:InfRps");
		// A missing, null or blank field 0 leaves the element with no Id at all rather than an
		// empty one. The key itself goes in untrimmed.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			infRps.setAttribute("Id", values[0]);
		}
		return new Node[] { infRps, extendedDocument.importNode(infRps, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:Rps".equals(node.getNodeName());
	}
}
