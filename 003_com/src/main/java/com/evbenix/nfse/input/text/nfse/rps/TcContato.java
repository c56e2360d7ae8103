/*
 * Builds a contact element from up to two values, a telefone at dados[0] and an email at dados[1],
 * and appends it under compNode. A deep copy of it is then attached to parent in the other
 * document. Both given nodes are returned as they came in, each now holding the new child. When
 * either of them is null, nothing is built.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node compNode, Node parent, Document compDoc, Document parentDoc, String... dados) {
		if (compNode == null || parent == null) {
			return new Node[] { compNode, parent };
		}

		// Created even when both values are absent, so dados {" ", null} still appends an empty
		// element on both sides.
		Element componente = compDoc.createElement(StringDecoder.decode(""));

		if (dados != null && dados.length > 0 && dados[0] != null && !dados[0].trim().isEmpty()) {
			Element telefone = compDoc.createElement(StringDecoder.decode(""));
			telefone.setTextContent(dados[0]);
			componente.appendChild(telefone);
		}

		if (dados != null && dados.length > 1 && dados[1] != null && !dados[1].trim().isEmpty()) {
			Element email = compDoc.createElement(StringDecoder.decode(""));
			email.setTextContent(dados[1].split(StringDecoder.decode(""))[0]);
			componente.appendChild(email);
		}

		compNode.appendChild(componente);

		// The copy is made only after the component side is complete, so it starts with the same
		// children before its email text is replaced below.
		Node impNode = parentDoc.importNode(componente, true);

		NodeList emailL = null;

		// the imported copy keeps the full value, the component only the first part
		if (dados != null && dados.length > 1 && dados[1] != null && !dados[1].isEmpty()
				&& (emailL = ((Element) impNode).getElementsByTagName(StringDecoder.decode(""))) != null
				&& emailL.getLength() > 0) {
			emailL.item(0).setTextContent(dados[1]);
		}

		parent.appendChild(impNode);

		return new Node[] { compNode, parent };
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
