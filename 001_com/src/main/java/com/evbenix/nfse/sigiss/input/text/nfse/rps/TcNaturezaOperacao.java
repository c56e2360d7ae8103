/*
 * Builds the "prestado_fora_municipio" element from the first input value, which becomes "1", "2"
 * or otherwise "0". It appends the element to the parent in the main document and a copy to the
 * extended parent. isChildOf places it under "DescricaoRps". A missing or blank value adds
 * nothing.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// Any trimmed value other than "1" or "2", such as "3" or "01", falls back to "0".
			String naturezaOperacao = "0";
			if ("1".equals(values[0].trim())) {
				naturezaOperacao = "1";
			} else if ("2".equals(values[0].trim())) {
				naturezaOperacao = "2";
			}
			
			
			Element elCodnaturezaoperacao = document.createElement("prestado_fora_municipio");
			elCodnaturezaoperacao.setTextContent(naturezaOperacao);
			parent.appendChild(elCodnaturezaoperacao);
			// importNode copies the element into extendedDocument, because a DOM node can only be
			// appended within the document that owns it.
			extendedParent.appendChild(extendedDocument.importNode(elCodnaturezaoperacao, true));
		}
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
}
