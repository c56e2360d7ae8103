/*
 * Creates an empty tbservico container and a deep copy of it in the extended document, and returns
 * them as the main and extended parent pair without attaching either.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItensServico implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element elTbServico = document.createElement("tbservico");
		return new Node[]{elTbServico, extendedDocument.importNode(elTbServico, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

}
