/*
 * Copies the first value into an OBSERVACAO element and places it under both the main NOTA parent
 * and the extended one.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elOutrasInformacoes = document.createElement("OBSERVACAO");

		// A missing, null or empty first value still yields an OBSERVACAO element, with empty
		// text.
		if(values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) elOutrasInformacoes.setTextContent(values[0]);

		parent.appendChild(elOutrasInformacoes);
		// The element belongs to document, so it needs a deep import before it can join
		// extendedDocument's tree. The two copies are independent afterwards.
		extendedParent.appendChild(extendedDocument.importNode(elOutrasInformacoes, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}
}
