/*
 * Puts values[0] into an OutrasInformacoes element inside a DadosAuxiliares block of the extended
 * tree. When the document has no such block, it creates one under extendedParent.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");

		// values must hold at least one entry.
		nodeOutrasInformacoes.setTextContent(values[0]);

		// reaproveita o bloco <DadosAuxiliares> existente ou cria um novo
		Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);
		// getElementsByTagName searches the whole extended document, so the first DadosAuxiliares
		// anywhere is reused even if it sits under another parent. Repeated calls gather several
		// OutrasInformacoes in it.
		if (nodeDadosAuxiliares == null) {
			nodeDadosAuxiliares = extendedDocument.createElement("DadosAuxiliares");
			extendedParent.appendChild(nodeDadosAuxiliares);
		}
		nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
