/*
 * Writes the issue date into the given parent and the competence date one level up, in both the
 * main and extended documents, keeping only the first ten characters of each value.
 */
package com.evbenix.nfse.fiorilli.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			
			// DataEmissao
			Element dataEmissao = document.createElement("DataEmissao");
			// A value shorter than ten characters makes substring throw.
			dataEmissao.setTextContent(values[0].substring(0, 10));
			parent.appendChild(dataEmissao);
			extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
			
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			
			// DataCompetencia
			Element dataCompetencia = document.createElement("Competencia");
			dataCompetencia.setTextContent(values[1].substring(0, 10));
			// Competencia goes to the parent's parent, so it becomes a sibling of the given parent
			// rather than its child.
			parent.getParentNode().appendChild(dataCompetencia);
			extendedParent.getParentNode().appendChild(extendedDocument.importNode(dataCompetencia, true));
		}
		
		// Returns the parents unchanged, not the new date elements.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName()) && "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
	}

}
