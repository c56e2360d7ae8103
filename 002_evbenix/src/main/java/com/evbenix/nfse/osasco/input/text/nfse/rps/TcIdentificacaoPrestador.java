/*
 * Adds a Prestador element holding the provider's municipal registration (values[1]) and CNPJ
 * (values[0]) to the extended tree only.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType{

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		// Created with extendedDocument, so it can be appended to extendedParent without
		// importNode; the main tree is left as it was.
		Element elPrestador = extendedDocument.createElement("Prestador");

		Element elInscricaoEstadual = extendedDocument.createElement("InscricaoMunicipal");
		// values needs at least two entries, or this throws ArrayIndexOutOfBoundsException; a null
		// entry gives an element with no text.
		elInscricaoEstadual.setTextContent(values[1]);
		elPrestador.appendChild(elInscricaoEstadual);

		Element elCnpj = extendedDocument.createElement("CNPJ");
		elCnpj.setTextContent(values[0]);
		elPrestador.appendChild(elCnpj);

		extendedParent.appendChild(elPrestador);

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
