/*
 * Stores params[0] as OutrasInformacoes inside a DadosAuxiliares element of the target document
 * only; the source tree is left untouched.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		Node n = docTo.createElement("OutrasInformacoes");
		
		// params must hold at least one value; a null or empty array throws.
		n.setTextContent(params[0]);
		
		// Searches the whole target document, so an existing DadosAuxiliares anywhere is reused,
		// and a new one is created under the target parent only when none exists.
		Node auxiliares = docTo.getElementsByTagName("DadosAuxiliares").item(0);
		if (auxiliares == null) {
			auxiliares = docTo.createElement("DadosAuxiliares");
			to.appendChild(auxiliares);
		}
		auxiliares.appendChild(n);
		
		return new Node[] { from, to };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}

}
