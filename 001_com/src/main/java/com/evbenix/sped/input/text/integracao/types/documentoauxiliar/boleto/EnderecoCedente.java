/*
 * Builds an endereco element under a cedente node, with one child per TagBL291 constant read from
 * the record fields by each constant's index. The second returned node is the cedente parent, not
 * endereco.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL291;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EnderecoCedente implements DependentType {
	
	private final String parentName = "cedente";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
			Element endereco = extendedDocument.createElement("endereco");
			for (TagBL291 tag : TagBL291.values()) {
				String value = TypeUtils.getValue(values, tag.getIndice());
				TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, endereco);
			}
			extendedParent.appendChild(endereco);
			// The first node is always document.getFirstChild(); only the extended tree is changed
			// here.
			return new Node[] {document.getFirstChild(), extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
