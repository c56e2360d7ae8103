/*
 * Writes the NaturezaOperacao element under InfRps in both documents, copying values[0] with the
 * single remap of "8" to "7".
 */
package com.evbenix.nfse.rps.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		// The element is always appended, and is left without text when values[0] is missing or
		// blank.
		final Node elNaturezaOperacao = document.createElement("NaturezaOperacao");

		// natureza 8 é enviada como 7
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elNaturezaOperacao.setTextContent(values[0]);
			
			// Exact match only, so " 8" with spaces passes through unchanged.
			if(values[0].equals("8")) {
				elNaturezaOperacao.setTextContent("7");
			}
		}

		parent.appendChild(elNaturezaOperacao);

		extendedParent.appendChild(extendedDocument.importNode(elNaturezaOperacao, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {

		return "InfRps".equals(node.getNodeName());
	}

}
