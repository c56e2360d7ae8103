/*
 * Adds values[0] as an unprefixed OutrasInformacoes element to the extended document only. It goes
 * inside a DadosAuxiliares element, which is reused if one exists or else created under the
 * extended parent. The main document is untouched, and both parents are returned as given.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	private final String nodeName;

	public TcOutrasInformacoes() {
		this.nodeName = "InfRps";
	}

	public TcOutrasInformacoes(String nodeName) {
		this.nodeName = nodeName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
		nodeOutrasInformacoes.setTextContent(values[0]);

		// The lookup spans the whole extended document, takes the first match and compares the
		// exact name, so an element named p1:DadosAuxiliares does not match.
		Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);
		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares = extendedDocument.createElement("DadosAuxiliares");
			extendedParent.appendChild(nodeDadosAuxiliares);
		}
		nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return this.nodeName.equals(node.getNodeName());
	}

}
