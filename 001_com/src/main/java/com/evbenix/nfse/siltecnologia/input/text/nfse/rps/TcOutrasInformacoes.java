/*
 * Adds an observacao element holding the first input value under an nfd node in both the main and
 * extended trees.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elOutrasInformacoes = document.createElement("observacao");
		// The element is appended even when the value is missing; whitespace-only text is kept,
		// since only emptiness is checked.
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty())
			elOutrasInformacoes.setTextContent(values[0]);
		parent.appendChild(elOutrasInformacoes);
		extendedParent.appendChild(extendedDocument.importNode(elOutrasInformacoes, true));
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

}
