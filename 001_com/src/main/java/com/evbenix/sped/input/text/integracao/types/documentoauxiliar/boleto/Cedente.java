/*
 * Builds a cedente element under a boleto node, with one child per TagBL29 constant filled from
 * the record fields. It returns that element, whose name EnderecoCedente.isChildOf matches.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL29;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Cedente implements DependentType {
	
	private final String parentName = "boleto";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
		// Created in extendedDocument, the document that owns extendedParent, because DOM rejects
		// appending a node owned by another document.
		Element cedente = extendedDocument.createElement("cedente");
		for (TagBL29 tag : TagBL29.values()) {
			String value = TypeUtils.getValue(values, tag.getIndice());
			TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, cedente);
		}
		extendedParent.appendChild(cedente);
		return new Node[] {document.getFirstChild(), cedente};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
