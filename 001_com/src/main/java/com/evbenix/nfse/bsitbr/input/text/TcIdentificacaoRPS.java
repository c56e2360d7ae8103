/*
 * Writes an identification element, named by the constructor argument, under an Rps node whose
 * parent is InfDeclaracaoPrestacaoServico. Numero copies value 0, while Tipo is written as the
 * constant R1 whenever value 2 is non-blank, whatever its content. The element is attached only
 * when it received at least one child and parent is non-null.
 */
package com.evbenix.nfse.bsitbr.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
	/**
	 * Element name supplied by the caller, so one class can serve differently named identification
	 * tags.
	 */
	String tagName;
	
	public TcIdentificacaoRPS(String tagName) {
		this.tagName = tagName;
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTagName = document.createElement(tagName);
		if(values != null && values.length > 0) {
			if(values[0] != null && !values[0].trim().isEmpty()) {
				Element elNumero = document.createElement("Numero");
				elNumero.setTextContent(values[0]);
				elTagName.appendChild(elNumero);
			}
		}
		if(values != null && values.length > 2) {
			if(values[2] != null && !values[2].trim().isEmpty()) {
				Element elTipo = document.createElement("Tipo");
				elTipo.setTextContent("R1");
				elTagName.appendChild(elTipo);
			}
		}
		if(elTagName.hasChildNodes() && parent != null) {
			parent.appendChild(elTagName);
			extendedParent.appendChild(extendedDocument.importNode(elTagName, true));
		}
		return new Node[] {parent, extendedParent};
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node node) {
		// The && short-circuits, so the parent's name is read only for nodes named Rps.
		return "Rps".equals(node.getNodeName()) && "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
	}
}
