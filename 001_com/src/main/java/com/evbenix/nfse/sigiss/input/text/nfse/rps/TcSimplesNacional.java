/*
 * Writes the first input value as a "simples_nacional" element only under the extended parent,
 * leaving the main parent untouched, and attaches under "DescricaoRps"; blank or missing input
 * adds nothing.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSimplesNacional implements DependentType {
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			
			Element elsimplesNacional = extendedDocument.createElement("simples_nacional");
			// The trim above only decides emptiness; the element text keeps the raw value, so " 1
			// " is written with its spaces.
			elsimplesNacional.setTextContent(values[0]);
			extendedParent.appendChild(elsimplesNacional);
		}
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
}
