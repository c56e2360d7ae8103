/*
 * Puts OutrasInformacoes from values[0] under DadosAuxiliares in the extended document only.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
		nodeOutrasInformacoes.setTextContent(values[0]);

		// Reuses the first DadosAuxiliares anywhere in the extended document, such as one added by
		// an earlier record; only when none exists is a new one created under extendedParent.
		Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);

		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares = extendedDocument.createElement("DadosAuxiliares");
			extendedParent.appendChild(nodeDadosAuxiliares);
		}

		nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

}
