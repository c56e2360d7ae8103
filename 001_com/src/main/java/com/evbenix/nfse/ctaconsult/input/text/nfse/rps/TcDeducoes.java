/*
 * Creates a detached p:deducoes element and a deep copy imported into the extended document, and
 * returns the pair without appending either one to any parent.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducoes implements AbstractType{

	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		Element deducoes = document.createElement("p:deducoes");
		return new Node[] {deducoes, extendedDocument.importNode(deducoes, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfseLote".equals(node.getNodeName());
	}

}
