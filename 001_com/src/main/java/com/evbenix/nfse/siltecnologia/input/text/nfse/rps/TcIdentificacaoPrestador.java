/*
 * Copies the second input value into an inscricaomunicipalemissor element under an nfd node, once
 * in the main tree and once in the extended tree.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// A missing, null or blank second value adds nothing; non-blank text is kept untrimmed.
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elInscricaomunicipalemissor = document.createElement("inscricaomunicipalemissor");
			elInscricaomunicipalemissor.setTextContent(values[1]);
			parent.appendChild(elInscricaomunicipalemissor);
			// importNode makes a deep copy owned by the extended document, since DOM rejects nodes
			// created by another Document.
			extendedParent.appendChild(extendedDocument.importNode(elInscricaomunicipalemissor, true));
		}
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

}
