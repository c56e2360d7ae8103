/*
 * Appends an infAdic element holding data[0] to INF, and a deep copy to INF_DATA, then returns
 * both parents.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	public Node[] genNodes(Node INF, Node INF_DATA, Document Document, Document extendedDocument, String... data) {

		Node nodeOutrasInformacoes = Document.createElement("infAdic");
		// data[0] is read without checks. A null data array throws NullPointerException and an
		// empty one throws ArrayIndexOutOfBoundsException, both before anything is appended.
		nodeOutrasInformacoes.setTextContent(data[0]);
		INF.appendChild(nodeOutrasInformacoes);
		INF_DATA.appendChild(extendedDocument.importNode(nodeOutrasInformacoes, true));
		return new Node[] { INF, INF_DATA };
	}

	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}

}
