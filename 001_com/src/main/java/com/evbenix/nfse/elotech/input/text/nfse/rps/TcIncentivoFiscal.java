/*
 * Builds an IncentivoFiscal element from the second input value and places it under both the main
 * and the extended parent, as a child of InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIncentivoFiscal implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element elIncentivoFiscal = document.createElement("IncentivoFiscal");

		// A null, short or blank array leaves the element empty, but the element is still appended
		// to both parents.
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			elIncentivoFiscal.setTextContent(values[1]);

		parent.appendChild(elIncentivoFiscal);
		extendedParent.appendChild(extendedDocument.importNode(elIncentivoFiscal, true));

		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
