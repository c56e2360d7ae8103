/*
 * Opens an InfDeclaracaoPrestacaoServico element under a DeclaracaoPrestacaoServico parent in both
 * documents and ignores the input values.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInfDeclaracaoPrestacaoServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element infDeclaracaoPrestacaoServico = document.createElement("InfDeclaracaoPrestacaoServico");
		parent.appendChild(infDeclaracaoPrestacaoServico);

		// This element is created directly in the extended document rather than imported, and it
		// starts out empty.
		Element infDeclaracaoPrestacaoServicoEx = extendedDocument.createElement("InfDeclaracaoPrestacaoServico");
		extendedParent.appendChild(infDeclaracaoPrestacaoServicoEx);

		// Returns the new pair instead of the inputs, so the caller receives these elements as the
		// next parents.
		return new Node[] {infDeclaracaoPrestacaoServico, infDeclaracaoPrestacaoServicoEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
