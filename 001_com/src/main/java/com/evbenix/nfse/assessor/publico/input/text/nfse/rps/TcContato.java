/*
 * Adds an EMAIL element for the service taker under a NOTA node, but only to the extended tree.
 * values[1] fills it, values[0] is ignored, and an empty EMAIL is still appended when no address
 * is given.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	public TcContato() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element emailTomador = extendedDocument.createElement("EMAIL");
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			emailTomador.setTextContent(values[1].split(";")[0]);
		extendedParent.appendChild(emailTomador);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
