/*
 * Writes the first value as an OPTANTE_SIMPES_NACIONAL element into the extended tree only, and
 * returns the main parent unchanged.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// The element is created in extendedDocument so it can be appended to extendedParent
		// without an import. It is added even when the value is null or empty, and then has no
		// text.
		Element elOptanteSimplesNacional = extendedDocument.createElement("OPTANTE_SIMPES_NACIONAL");

		if(values != null && values.length > 0 && values[0] != null && !values[0].isEmpty()) elOptanteSimplesNacional.setTextContent(values[0]);

		extendedParent.appendChild(elOptanteSimplesNacional);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}
}
