/*
 * Writes values[0] as an OutrasInformacoes element into DadosAuxiliares of the extended document
 * only; the main document is left untouched.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType{

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
		// values[0] is read without checks, so a null or empty array throws.
		nodeOutrasInformacoes.setTextContent(values[0]);
		
		// The first DadosAuxiliares anywhere in the extended document is reused, so repeated calls
		// add several OutrasInformacoes to one block; a new one is created under extendedParent
		// only when none exists.
		Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);
		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares= extendedDocument.createElement("DadosAuxiliares");
			extendedParent.appendChild(nodeDadosAuxiliares);
		}
		nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
