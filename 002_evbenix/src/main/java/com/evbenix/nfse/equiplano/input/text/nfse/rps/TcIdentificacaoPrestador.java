/*
 * Writes the provider's CNPJ (first value) and municipal registration (second value) only into the
 * extended document, creating them there directly and leaving the main parent untouched. Both
 * values are read without checks, so fewer than two values throws ArrayIndexOutOfBoundsException.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elNrCnpj = extendedDocument.createElement("nrCnpj");
		elNrCnpj.setTextContent(values[0]);
		extendedParent.appendChild(elNrCnpj);

		Element elNrInscricaoMunicipal = extendedDocument.createElement("nrInscricaoMunicipal");
		elNrInscricaoMunicipal.setTextContent(values[1]);
		extendedParent.appendChild(elNrInscricaoMunicipal);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
