/*
 * Writes the taker identification under the rps node, a single cpfCnpjTomador element plus the
 * municipal registration and the name, then deep-copies the parent into the extended document.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		Element elCnpj = document.createElement("cpfCnpjTomador");
		
		// values[1] and values[0] fill the same element. When both are present, values[0]
		// overwrites the text and the second appendChild just moves the existing node to the end,
		// so one element results holding values[0].
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].trim().isEmpty()) {
			elCnpj.setTextContent(values[1]);
			parent.appendChild(elCnpj);
		}
		
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			elCnpj.setTextContent(values[0]);
			parent.appendChild(elCnpj);
		}
		
		if (values != null && values.length > 2 && values[2] != null
				&& !values[2].trim().isEmpty()) {
			Element elInscricaoMunicipal = document
					.createElement("imTomador");
			elInscricaoMunicipal.setTextContent(values[2]);
			parent.appendChild(elInscricaoMunicipal);
		}
		
		if (values != null && values.length > 3 && values[3] != null
				&& !values[3].trim().isEmpty()) {
			Element elNome = document
					.createElement("nomeRazaoTomador");
			elNome.setTextContent(values[3]);
			parent.appendChild(elNome);
		}

		// Deep-copying the parent puts its full current content into the extended document.
		extendedParent.appendChild(extendedDocument.importNode(parent, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
