/*
 * Creates an empty SERVICOS container and its extended-document copy for the caller to place under
 * NOTA. TcItem later fills each copy with SERVICO entries, since TcItem's isChildOf matches this
 * name.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements AbstractType {

	private static final String PARENT = "NOTA";

	public TcItens() {
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element itens = document.createElement("SERVICOS");
		
		// The copy is taken while the element is still empty, so later children must be added to
		// each tree separately.
		return new Node[] { itens, extendedDocument.importNode(itens, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return PARENT.equals(node.getNodeName());
	}

}
