/*
 * Writes the tomador's contact fields into both output documents. values[0] is the phone,
 * values[1] the email and values[6] the fax. Each non-blank value becomes an element appended to
 * parent, and a deep copy is appended to extendedParent.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, 
			Document document, Document extendedDocument, String... values) {

		// Email Tomador
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].trim().isEmpty()) {
			// Email is handled first although it sits at index 1, so the element order is
			// tomador_email, tomador_fone, then tomador_fax.
			Element elEmailTomador = document
					.createElement("tomador_email");
			elEmailTomador.setTextContent(values[1]);
			parent.appendChild(elEmailTomador);
			// importNode is needed because the element belongs to document and cannot be appended
			// directly into extendedDocument.
			extendedParent.appendChild(extendedDocument.importNode(
					elEmailTomador, true));
		}

		// Telefone Tomador
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			
			Element elDataEmissao = document
					.createElement("tomador_fone");
			elDataEmissao.setTextContent(values[0]);
			parent.appendChild(elDataEmissao);
			extendedParent.appendChild(extendedDocument
					.importNode(elDataEmissao, true));
		}

		// FAX
		if (values != null && values.length > 6 && values[6] != null
				&& !values[6].trim().isEmpty()) {
			
			Element elDataEmissao = document
					.createElement("tomador_fax");
			elDataEmissao.setTextContent(values[6]);
			parent.appendChild(elDataEmissao);
			extendedParent.appendChild(extendedDocument
					.importNode(elDataEmissao, true));
		}

		return new Node[] { parent, extendedParent };
	}

	/**
	 * Only a node named DescricaoRps is accepted as the parent of these elements.
	 */
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
