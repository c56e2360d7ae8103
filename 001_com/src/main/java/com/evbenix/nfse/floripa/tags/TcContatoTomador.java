/*
 * Builds the Contato block under Tomador and writes the same subtree into both the text and the
 * extended documents. isChildOf limits it to Tomador parents.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		Element contato = doc_text.createElement("Contato");

		// Index 1 holds the email and index 0 the phone, yet Email is appended first, so the
		// output order is Email then Telefone. Missing or blank values are skipped, and stored
		// values are trimmed.
		if(content_inputs!= null && content_inputs.length > 1 && content_inputs[1] != null && !content_inputs[1].trim().isEmpty()){
			Element email = doc_text.createElement("Email");
			email.setTextContent(content_inputs[1].trim());
			contato.appendChild(email);
		}

		if(content_inputs!= null && content_inputs.length > 0 && content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
			Element telefone = doc_text.createElement("Telefone");
			telefone.setTextContent(content_inputs[0].trim());
			contato.appendChild(telefone);
		}

		// Contato is appended even when both inputs are blank, which gives an empty element.
		el_text.appendChild(contato);

		el_extended_text.appendChild(doc_extended_text.importNode(contato, true));
		return new Node[]{ el_text, el_extended_text };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "Tomador".equals(location.getNodeName());
	}

}
