/*
 * Accepts the service item record under DescricaoRps but writes nothing for it.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

	// Não gera nós para este registro
	public Node[] genNodes(Node parent, Node extendedParent, Document document,	Document extendedDocument, String... values) {
		// Both parents are returned unchanged.
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
