/*
 * Adds the RPS number, taken from the first value, and an issuer number to the parent, and copies
 * each into the extended parent by deep import. The number text is written as given, with no check
 * for blank.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elNrRps = document.createElement("nrRps");
		elNrRps.setTextContent(values[0]);
		parent.appendChild(elNrRps);
		extendedParent.appendChild(extendedDocument.importNode(elNrRps, true));
		
		// The issuer number is the constant 1; no input value affects it.
		Element elNrEmissorRps = document.createElement("nrEmissorRps");
		elNrEmissorRps.setTextContent("1");
		parent.appendChild(elNrEmissorRps);
		extendedParent.appendChild(extendedDocument.importNode(elNrEmissorRps, true));
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
