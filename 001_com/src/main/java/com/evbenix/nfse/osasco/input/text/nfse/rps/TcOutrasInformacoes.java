/*
 * Places values[0] as OutrasInformacoes inside the extended document's first DadosAuxiliares
 * element.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Node nodeOutrasInformacoes = documentEx.createElement("OutrasInformacoes");
		nodeOutrasInformacoes.setTextContent(values[0]);

		// The search covers the whole extended document, so repeated calls share one
		// DadosAuxiliares. One is created under nodeEx only when none exists yet.
		Node nodeDadosAuxiliares = documentEx.getElementsByTagName("DadosAuxiliares").item(0);
		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares = documentEx.createElement("DadosAuxiliares");
			nodeEx.appendChild(nodeDadosAuxiliares);
		}

		nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);

		return new Node[] {node, nodeEx};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "eis:NotaFiscal".equals(node.getNodeName());
	}
}
