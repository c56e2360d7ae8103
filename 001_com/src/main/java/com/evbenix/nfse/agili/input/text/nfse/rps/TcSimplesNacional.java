/*
 * Emits the OptanteSimplesNacional element from the first input value and attaches it under the
 * parent and extended parent given to genNodes. isChildOf matches a node by name against
 * parentName, which defaults to DeclaracaoPrestacaoServico and can be replaced through the
 * constructor.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSimplesNacional extends ElementoNFSe implements DependentType {
	private String parentName = "DeclaracaoPrestacaoServico";

	public TcSimplesNacional() {
	}
	
	public TcSimplesNacional(String parentName) {
		this();
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elSimplesNacional = createElement("OptanteSimplesNacional", document, values, 0);
		if (elSimplesNacional != null) {
			// An input of 2 is written out as 0, and any other value passes through unchanged.
			if (elSimplesNacional.getTextContent().equals("2")) {
				elSimplesNacional.setTextContent("0");
			}
			addElementToParent(elSimplesNacional, parent, extendedParent, extendedDocument);
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}
}
