/*
 * Builds the provider address elements under the rps node: street with number, city name resolved
 * from an IBGE municipality code, state and postal code. It then deep-copies the parent into the
 * extended document. Blank or missing values skip their element.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			Element elLogradouro = document.createElement("enderecoPrestador");
			elLogradouro.setTextContent(values[0].trim());
			// A non-blank values[1] is appended after a space, so 'Rua A' and '100' give 'Rua A
			// 100'. It is only considered when the street itself is present.
			if (values != null && values.length > 1 && values[1] != null
					&& !values[1].trim().isEmpty()) {
				elLogradouro.setTextContent(elLogradouro.getTextContent()
						+ " " + values[1]);
			}
			parent.appendChild(elLogradouro);
		}

		if (values != null && values.length > 4 && values[4] != null
				&& !values[4].trim().isEmpty()) {
			Element elCodigoMunicipio = document.createElement("cidadePrestador");
			// The trimmed values[4] must parse as an integer. Otherwise Integer.valueOf throws
			// NumberFormatException, and the state, postal code and extended copy are never
			// written.
			elCodigoMunicipio.setTextContent(Util.getMunicipioByCodigoIBGE(Integer.valueOf(values[4].trim())));
			parent.appendChild(elCodigoMunicipio);
		}

		if (values != null && values.length > 5 && values[5] != null
				&& !values[5].trim().isEmpty()) {
			Element elUF = document.createElement("estadoPrestador");
			elUF.setTextContent(values[5].trim());
			parent.appendChild(elUF);
		}

		if (values != null && values.length > 6 && values[6] != null
				&& !values[6].trim().isEmpty()) {
			Element elCep = document.createElement("cepPrestador");
			elCep.setTextContent(values[6].trim());
			parent.appendChild(elCep);
		}

		extendedParent.appendChild(extendedDocument.importNode(parent, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
