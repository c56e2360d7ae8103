/*
 * Creates an empty Itens container for an RPS and returns it with a copy imported into the
 * extended document, attaching neither; TcItem adds Item children to nodes named Itens.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements AbstractType {

	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
		Element itens = document.createElement("Itens");
		return new Node[]{itens, extendedDocument.importNode(itens, true)};
	}

}
