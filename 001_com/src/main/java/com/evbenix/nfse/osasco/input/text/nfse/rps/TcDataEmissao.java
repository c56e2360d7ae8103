/*
 * Records the RPS issue date from values[0] as dataEmissaoRPS, only in the extended document; the
 * main document is untouched. values must hold at least one entry, since there is no length check.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Element elDataEmissao = documentEx.createElement("dataEmissaoRPS");
		elDataEmissao.setTextContent(values[0]);
		nodeEx.appendChild(elDataEmissao);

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
