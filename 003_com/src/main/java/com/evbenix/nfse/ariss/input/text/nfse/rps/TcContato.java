/*
 * Turns the contact fields of an RPS line into TOMADOR_TELEFONE from field 0 and TOMADOR_EMAIL
 * from field 1. Each element is appended to the XML tree, and a copy goes to the print tree under
 * a NOTA parent.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Element nd = docXml.createElement("TOMADOR_TELEFONE");
		
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty())
			nd.setTextContent(dadosCampo[0]);
		nXml.appendChild(nd);
		// importNode makes a deep copy owned by the print document, because a node from docXml
		// cannot be appended to another document. A blank field still yields an empty element.
		nImpressao.appendChild(docImpressao.importNode(nd, true));
		
		nd = docXml.createElement("TOMADOR_EMAIL");
		
		if (dadosCampo != null && dadosCampo.length > 1 && dadosCampo[1] != null && !dadosCampo[1].trim().isEmpty())
			nd.setTextContent(dadosCampo[1]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));
		
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
