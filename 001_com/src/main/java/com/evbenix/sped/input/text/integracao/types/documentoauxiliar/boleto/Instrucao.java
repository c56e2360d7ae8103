/*
 * Appends an empty instrucao element under a boleto node and returns it as the second node. No
 * fields are read from values.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Instrucao implements DependentType {
	
	/**
	 * A Linha constructed with this string as its parent name matches the element created here in
	 * isChildOf.
	 */
	public static final String INSTRUCAO = "instrucao";
	private final String parentName = "boleto";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
			Element instrucao = extendedDocument.createElement(INSTRUCAO);
			extendedParent.appendChild(instrucao);
			return new Node[] {document.getFirstChild(), instrucao};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
