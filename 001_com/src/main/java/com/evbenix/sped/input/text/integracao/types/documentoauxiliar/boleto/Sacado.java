/*
 * Builds a sacado element under a boleto node, with one child per TagBL35 constant taken from the
 * record fields. It then returns the document's first child and the boleto parent.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL35;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Sacado implements DependentType {
	
	private final String parentName = "boleto";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
		// Created before the loop and appended after it, so all its children are in place before
		// it joins the tree.
		Element sacado = extendedDocument.createElement("sacado");
		for (TagBL35 tag : TagBL35.values()) {
			String value = TypeUtils.getValue(values, tag.getIndice());
			TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, sacado);
		}
		extendedParent.appendChild(sacado);
		return new Node[] {document.getFirstChild(), extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
