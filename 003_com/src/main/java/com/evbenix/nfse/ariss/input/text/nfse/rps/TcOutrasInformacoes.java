/*
 * Appends OUTRAS_INFORMACOES with the text of field 0 to the XML tree, and an imported copy to the
 * print tree.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Node nd = docXml.createElement("OUTRAS_INFORMACOES");
		// There is no null or length check, so an empty field array throws
		// ArrayIndexOutOfBoundsException.
		nd.setTextContent(dadosCampo[0]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));
		
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
