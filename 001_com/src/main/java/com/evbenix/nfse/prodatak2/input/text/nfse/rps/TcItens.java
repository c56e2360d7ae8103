/*
 * Opens a new "Servico" element in both documents under the current parents. It returns that pair
 * so the item records that follow, such as TcItem, nest inside them.
 */
package com.evbenix.nfse.prodatak2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements DependentType  {

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}

	@Override
	public Node[] genNodes(Node currentParent, Node currentParentExtended, Document xmlDocument, Document xmlDocumentExtended, String...args) {
		Element elServico = xmlDocument.createElement("Servico");
		currentParent.appendChild(elServico);
		
		Element elServicoEx = xmlDocumentExtended.createElement("Servico");
		currentParentExtended.appendChild(elServicoEx);
		
		// The new elements replace the caller's parents. This makes later siblings children of
		// Servico.
		return new Node[] {elServico, elServicoEx};
	}
}
