/*
 * Builds a Contato element under Tomador from up to two values: index 0 becomes Telefone and index
 * 1 becomes Email. Blank or missing values are skipped, and the element is mirrored into the
 * extended document.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elContato = document.createElement("Contato");

		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			Element elTelefone = document.createElement("Telefone");
			elTelefone.setTextContent(values[0]);
			elContato.appendChild(elTelefone);
		}

		if ((values != null) && (values.length > 1) && (values[1] != null) && (!values[1].trim().isEmpty())) {
			Element elEmail = document.createElement("Email");
			elEmail.setTextContent(values[1]);
			elContato.appendChild(elEmail);
		}

		// Contato is attached even when both values were skipped. The copy is imported only after
		// both children exist, because importNode copies the tree as it is at that moment; the
		// Tomador pair is returned, not Contato.
		parent.appendChild(elContato);
		extendedParent.appendChild(extendedDocument.importNode(elContato, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}

}
