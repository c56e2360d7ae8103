/*
 * Creates an InfDeclaracaoPrestacaoServico element holding an Rps child with Id "1" under an Rps
 * parent, then imports a copy into the extended document. It returns the inner Rps nodes of both
 * copies rather than the new element.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");
		Element rps = document.createElement("Rps");
		// The Id is the fixed string "1" on every call.
		rps.setAttribute("Id", "1");
		infDeclaracaoPrestacaoServico.appendChild(rps);
		parent.appendChild(infDeclaracaoPrestacaoServico);
		
		Node infDeclaracaoPrestacaoServicoEx = extendedDocument.importNode(infDeclaracaoPrestacaoServico, true);
		extendedParent.appendChild(infDeclaracaoPrestacaoServicoEx);

		return new Node[] { infDeclaracaoPrestacaoServico.getFirstChild(), infDeclaracaoPrestacaoServicoEx.getFirstChild() };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}

}
