/*
 * Creates the empty Deducoes container under RPS, with its deep copy for the extended document;
 * TcDeducao entries are later attached to it by matching its name.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducoes implements AbstractType {

	@Override
	public Node[] genNodes(Document document,Document extendedDocument, String... values) {

		Element deducoes = document.createElement("Deducoes");		
		
		return new Node[]{deducoes, extendedDocument.importNode(deducoes, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
	
	
}
