/*
 * Adds one "linha" element, holding the first value, only to the extended document under the given
 * extended parent, so the main-document slot of the result is null. It counts as a child of any
 * node whose name equals the parent name given to the constructor.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Linha implements DependentType, ExtendedType{

	private String parent;
	
	public Linha(String parent) {
		this.parent = parent;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element linhaExtendedNode = extendedDocument.createElement("linha");
		linhaExtendedNode.setTextContent(values[0]);
		extendedParent.appendChild(linhaExtendedNode);
		
		return new Node[] {null, linhaExtendedNode};
	}

	@Override
	public boolean isChildOf(Node node) {
		return 	node.getNodeName().equals(parent);
	}

}
