/*
 * Adds an Observacao element holding free-text remarks from the first value to the parent and its
 * imported copy to the extended parent, but only when that value is non-blank.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	private final String nodeName;

    /**
     * The default constructor attaches to Rps; the other constructor lets the same generator serve
     * under a different parent tag.
     */
    public TcOutrasInformacoes() {
        this.nodeName = "Rps";
    }

    public TcOutrasInformacoes(String nodeName) {
        this.nodeName = nodeName;
    }

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		// A null, empty or whitespace-only first value adds nothing, and the parents are returned
		// untouched.
		if ((values != null) && (values.length>0) && (values[0] != null) && (!values[0].trim().isEmpty()) ) {
			Node nodeOutrasInformacoes = document.createElement("Observacao");			
			nodeOutrasInformacoes.setTextContent(values[0]);

			parent.appendChild(nodeOutrasInformacoes);

			extendedParent.appendChild(extendedDocument.importNode(nodeOutrasInformacoes, true));
		}
		
		return new Node[] { parent, extendedParent };
	}
	

	public boolean isChildOf(Node node) {
		return this.nodeName.equals(node.getNodeName());
	}
}
