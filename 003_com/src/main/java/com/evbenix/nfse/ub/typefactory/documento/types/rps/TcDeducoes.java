/*
 * Creates an empty Deducoes container for an RPS parent and returns it with a deep copy for the
 * second document. TcDeducao's isChildOf accepts a node with this name.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducoes implements AbstractType {

	@Override
	public Node[] genNodes(Document doc, Document copia, String... values) {

		Element deducoes = doc.createElement("Deducoes");

		return new Node[] { deducoes, copia.importNode(deducoes, true) };
	}

	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
