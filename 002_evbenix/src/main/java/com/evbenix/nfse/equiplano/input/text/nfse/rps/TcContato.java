/*
 * Adds the optional phone and e-mail of the service taker to the current node. Each non-blank
 * value becomes its own element in the main document, and a deep copy imported into the extended
 * document goes under the extended parent, so both trees match.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Blank or whitespace-only text is skipped, but a kept value is written as given, without
		// trimming.
		if (values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elNrTelefone = document.createElement("nrTelefone");
			elNrTelefone.setTextContent(values[0]);
			parent.appendChild(elNrTelefone);
			extendedParent.appendChild(extendedDocument.importNode(elNrTelefone, true));
		}
		if (values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elDsEmail = document.createElement("dsEmail");
			elDsEmail.setTextContent(values[1]);
			parent.appendChild(elDsEmail);
			extendedParent.appendChild(extendedDocument.importNode(elDsEmail, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tomador".equals(node.getNodeName());
	}
}
