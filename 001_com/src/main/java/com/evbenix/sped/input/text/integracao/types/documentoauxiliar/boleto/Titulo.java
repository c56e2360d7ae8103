/*
 * Builds a titulo element under a boleto node from the TagBL5 constants, one child each, with each
 * value picked by its constant's index. The second returned node is the boleto parent, not titulo.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL5;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Titulo implements DependentType {
	
	private final String parentName = "boleto";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
		Element titulo = extendedDocument.createElement("titulo");
		for (TagBL5 tag : TagBL5.values()) {
			String value = TypeUtils.getValue(values, tag.getIndice());
			TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, titulo);
			
		}
		
		
		
		// Appended after the loop, so it becomes the last child of boleto at that moment, with all
		// its children already in place.
		extendedParent.appendChild(titulo);
		return new Node[] {document.getFirstChild(), extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
