/*
 * Writes the emission date under NOTA. The XML tree gets it as dd/MM/yyyy, cut from positions 8-9,
 * 5-6 and 0-3 of field 0, while the print tree gets field 0 unchanged.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataHoraEmissao implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		// A blank field adds no element to either tree. A value shorter than 10 characters makes
		// substring throw.
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty()) {
			String dadosCampoCompleto = dadosCampo[0];
			Element nd = docXml.createElement("DATA_EMISSAO");
			
			nd.setTextContent(dadosCampoCompleto.substring(8, 10)
				+ "/" + dadosCampoCompleto.substring(5, 7)
				+ "/" + dadosCampoCompleto.substring(0, 4));

			nXml.appendChild(nd);
			
			nd = docImpressao.createElement("DATA_EMISSAO");
			nd.setTextContent(dadosCampoCompleto);
			nImpressao.appendChild(nd);	
		}
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
