/*
 * Appends an empty documentoAuxiliar element under an extendedInfo node and returns it as the
 * second node. Its name is the one Boleto.isChildOf tests for.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DocumentoAuxiliar implements DependentType {
	
	public static final String DOCUMENTO_AUXILIAR = "documentoAuxiliar";
	private final String parentName = "extendedInfo";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
		// Created by extendedDocument, the document that owns extendedParent, because DOM rejects
		// appending a node owned by another document.
		Element documentoAuxiliar = extendedDocument.createElement(DOCUMENTO_AUXILIAR);
		extendedParent.appendChild(documentoAuxiliar);
		return new Node[] {document.getFirstChild(), documentoAuxiliar};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
