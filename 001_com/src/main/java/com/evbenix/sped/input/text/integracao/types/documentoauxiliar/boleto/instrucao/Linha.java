/*
 * Adds one linha element, built from the single TagBL2846.LINHA field, to the extended parent. It
 * matches whatever parent name it was constructed with, so unlike the other types here its parent
 * is not fixed.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.tag.enums.TagBL2846;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Linha implements DependentType {
	
	/**
	 * Compared by exact node name in isChildOf, and a null value there would throw a
	 * NullPointerException.
	 */
	private String parentName;
	
	public Linha(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String...values) {
			Element linha = TypeUtils.createElement(TagBL2846.LINHA.getDescricao(), extendedDocument, values, TagBL2846.LINHA.getIndice());
			// TypeUtils.createElement may return null; in that case nothing is appended and
			// extendedParent is still returned.
			if (linha != null) {
				extendedParent.appendChild(linha);
			}
			return new Node[] {document.getFirstChild(), extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentName.equals(node.getNodeName());
	}

}
