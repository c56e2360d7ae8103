/*
 * Creates an empty MATERIAIS container and its extended-document copy for the caller to place
 * under NOTA. The values argument is ignored and no content is added here.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcMateriais  implements AbstractType {

	private static final String PARENT = "NOTA";

	public TcMateriais() {
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element itens = document.createElement("MATERIAIS");
		
		// Each call creates a fresh pair. The two nodes are independent after the import, so each
		// tree's contents must be added to it separately.
		return new Node[] { itens, extendedDocument.importNode(itens, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return PARENT.equals(node.getNodeName());
	}

}
