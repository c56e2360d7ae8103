/*
 * Builds a marketing element under a boleto node, with one child per TagBL44 constant. It returns
 * the marketing element itself as the second node, unlike Moeda, Sacado and Titulo, which return
 * the boleto parent.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL44;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Marketing implements DependentType {
	
	private final String parentName = "boleto";

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
			Element marketing = extendedDocument.createElement("marketing");
			// Each constant's getIndice() selects the positional field, and getDescricao() names
			// the child element.
			for (TagBL44 tag : TagBL44.values()) {
				String value = TypeUtils.getValue(values, tag.getIndice());
				TypeUtils.createElementAndAdd(tag.getDescricao(), value, extendedDocument, marketing);
			}
			extendedParent.appendChild(marketing);
			return new Node[] {document.getFirstChild(), marketing};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
