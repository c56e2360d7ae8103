/*
 * Writes the Simples Nacional flag, taken verbatim from the first value, as
 * isOptanteSimplesNacional only into the extended document. The main parent gets nothing, and both
 * parents are returned unchanged.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elIsOptanteSimplesNacional = extendedDocument.createElement("isOptanteSimplesNacional");
		elIsOptanteSimplesNacional.setTextContent(values[0]);
		
		extendedParent.appendChild(elIsOptanteSimplesNacional);
		
		return new Node[] { parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
