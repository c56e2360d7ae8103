/*
 * Creates infAdicLT from values[4] and CodigoTributacaoMunicipio from values[2], leaving either
 * element empty when its value is missing or blank. Only infAdicLT goes into the main document;
 * both go into the extended one.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		Element elInfAdic = document.createElement("infAdicLT");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elInfAdic.setTextContent(values[4]);
		}
		
		Element elCodigoTributacaoMunicipio = document.createElement("CodigoTributacaoMunicipio");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elCodigoTributacaoMunicipio.setTextContent(values[2]);
		}

		// CodigoTributacaoMunicipio is built in the main document but attached only to the
		// extended copy through importNode.
		parent.appendChild(elInfAdic);
		
		extendedParent.appendChild(extendedDocument.importNode(elInfAdic, true));
		extendedParent.appendChild(extendedDocument.importNode(elCodigoTributacaoMunicipio, true));
		
		return new Node[]{parent, extendedParent};
	}

	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}

}
