/*
 * Writes the first input value as an OutrasInformacoes element into the extended document only;
 * the main document gets nothing.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
						   String... values) {
		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
		nodeOutrasInformacoes.setTextContent(values[0]);
		extendedParent.appendChild(nodeOutrasInformacoes);

		// Returns the inputs unchanged, so the nesting of later elements is not affected.
		return new Node[]{parent,  extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}
}
