/*
 * Writes the provider's CNPJ (value 0) and municipal registration (value 1) only into the extended
 * document, building the elements there directly; the main-document parent is returned untouched.
 * Blank values leave the elements empty but still appended.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elCnpjPrestador = extendedDocument.createElement("PRESTADOR_CNPJ");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elCnpjPrestador.setTextContent(values[0]);
		// Created with extendedDocument, so no importNode is needed.
		extendedParent.appendChild(elCnpjPrestador);
		Element elInscricaoMunicipal = extendedDocument.createElement("PRESTADOR_INSCRICAO_MUNICIPAL");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			elInscricaoMunicipal.setTextContent(values[1]);
		extendedParent.appendChild(elInscricaoMunicipal);
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
