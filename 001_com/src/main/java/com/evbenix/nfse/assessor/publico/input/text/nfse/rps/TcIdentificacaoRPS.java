/*
 * Creates a SEQUENCIA element from values[0] and returns it with its copy for the extended
 * document. Unlike the dependent types, nothing is appended here, and the two returned nodes are
 * placed by the caller. isChildOf names NOTA as the target.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements AbstractType {

	public TcIdentificacaoRPS() {
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element elSequencia = document.createElement("SEQUENCIA");
		// Only emptiness is checked, not trimmed blankness, so a whitespace-only sequence is kept
		// as text.
		if(values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) 
			elSequencia.setTextContent(values[0]);
		
		return new Node[] { elSequencia, extendedDocument.importNode(elSequencia, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
