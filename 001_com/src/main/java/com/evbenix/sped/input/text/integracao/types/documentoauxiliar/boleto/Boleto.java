/*
 * Builds a boleto element under a documentoAuxiliar node, with one child per TagBL constant taken
 * from the positional record fields. It returns the boleto element itself, whose name Cedente,
 * Instrucao, Marketing, Moeda, Sacado and Titulo test in isChildOf.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Boleto implements DependentType {
	
	private final String parentName = "documentoAuxiliar";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
		Element boleto = extendedDocument.createElement("boleto"); 
		// Child order follows TagBL declaration order.
		for (TagBL tag : TagBL.values()) {
			String value = TypeUtils.getValue(values, tag.getIndice());
			TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, boleto);
		}
		extendedParent.appendChild(boleto);
		return new Node[] {document.getFirstChild(), boleto};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
