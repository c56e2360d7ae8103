/*
 * Appends an NFSubstituta element with a fixed ten-zero value under a DadosNotaFiscal node. It
 * goes to parent and, as an imported copy, to extendedParent; variaveis is ignored.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcSubstituta implements DependentType {

	public boolean isChildOf(Node nodoAtual) {
		return nodoAtual.getNodeName().equals("DadosNotaFiscal");
	}

	/**
	 * <NFSubstituta></NFSubstituta>
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document arquivoXMLExtendido, Document documentoXMLExtendido, String... variaveis) {
		// The value is constant, so every note gets 0000000000 whatever the input.
		String numeroNfSubs = "0000000000";

		Element elNFSubstituta = arquivoXMLExtendido.createElement("NFSubstituta");

		elNFSubstituta.setTextContent(numeroNfSubs);

		parent.appendChild(elNFSubstituta);
		extendedParent.appendChild(documentoXMLExtendido.importNode(elNFSubstituta, true));

		return new Node[] {parent, extendedParent};
	}


}
