/*
 * Adds an OUTRAS_INFORMACOES element holding the first value under NOTA in the main document and a
 * deep copy in the extended one. It reads values[0] unchecked, so at least one value must be
 * supplied.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node nodeOutrasInformacoes = document.createElement("OUTRAS_INFORMACOES");
		nodeOutrasInformacoes.setTextContent(values[0]);
		parent.appendChild(nodeOutrasInformacoes);
		extendedParent.appendChild(extendedDocument.importNode(nodeOutrasInformacoes, true));
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
