/*
 * Adds one text element holding dados[0] to the first element of a fixed name found anywhere in
 * parentDoc. When no such container exists, one is created under parent. cmpNode is returned
 * untouched, and compDoc is not used.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcOutrasInformacoes implements DependentType {

	private String parentName = StringDecoder.decode("");

	public TcOutrasInformacoes() {
	}

	public TcOutrasInformacoes(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public Node[] genNodes(Node cmpNode, Node parent, Document compDoc, Document parentDoc, String... dados) {
		Element nTagN = parentDoc.createElement(StringDecoder.decode(""));
		// dados must hold at least one value; an empty array throws ArrayIndexOutOfBoundsException
		// here.
		nTagN.setTextContent(dados[0]);

		// The search covers the whole of parentDoc, not just parent, so a container located
		// elsewhere is reused.
		Node itNF = parentDoc.getElementsByTagName(StringDecoder.decode("")).item(0);

		if (itNF == null) {
			itNF = parentDoc.createElement(StringDecoder.decode(""));
			parent.appendChild(itNF);
		}

		itNF.appendChild(nTagN);

		return new Node[] { cmpNode, parent };
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return parentName.equals(noInicial.getNodeName());
	}

}
