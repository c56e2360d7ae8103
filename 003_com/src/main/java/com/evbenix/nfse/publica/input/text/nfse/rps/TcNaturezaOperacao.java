/*
 * Writes the NaturezaOperacao element of an InfRps, turning code 1 into 101 and code 2 into 111
 * and copying any other value unchanged, then appends it to parent and an imported copy to
 * importNode.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node importNode, Document document, Document doc, String... values) {
		Element naturezaOperacao = document.createElement("NaturezaOperacao");
		
		// With no values, or a null first value, the element is still appended but left empty.
		if (values != null && values.length > 0 && values[0] != null) {
			String value = values[0];
			/* Conversao da ABRASF básica para a PÚBLICA */
			if ("1".equals(value)) {
				naturezaOperacao.setTextContent("101");
				
			} else if ("2".equals(value)) {
				naturezaOperacao.setTextContent("111");
				
			} else {
				naturezaOperacao.setTextContent(value);
			}
		}
		
		parent.appendChild(naturezaOperacao);
		
		Node importedNaturezaOperacao = doc.importNode(naturezaOperacao, true);
		importNode.appendChild(importedNaturezaOperacao);
		
		return new Node[] {naturezaOperacao, importedNaturezaOperacao};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
