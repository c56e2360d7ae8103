/*
 * Creates tc:InfRps without a namespace URI and returns it with an imported copy. Records B, J, L,
 * M and X1 of this layout find it as their parent through isChildOf.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: tc:InfRps under tc:Rps, with the RPS key of field 0 as its Id attribute (the lot
 * builder removes it again before signing the lot).
 */
public class _TcInfRps implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element infRps = document.createElement("tc:InfRps");
		// Id is set only for a non-blank field 0, and the value is used untrimmed.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			infRps.setAttribute("Id", values[0]);
		}
		return new Node[] { infRps, extendedDocument.importNode(infRps, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:Rps".equals(node.getNodeName());
	}
}
