/*
 * Turns a contact record into an emailTomador element under the rps node and puts a copy of that
 * element into the extended document.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].trim().isEmpty()) {
			Element emailTomador = document.createElement("emailTomador");
			emailTomador.setTextContent(values[1].split(";")[0]);
			parent.appendChild(emailTomador);
			extendedParent.appendChild(extendedDocument
					.importNode(emailTomador, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
