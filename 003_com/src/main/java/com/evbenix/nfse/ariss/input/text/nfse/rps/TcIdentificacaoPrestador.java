/*
 * Adds the provider's CNPJ from field 0 and municipal registration from field 1 only to the print
 * tree, creating them directly in the print document. The XML tree is returned unchanged.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Element nd = docImpressao.createElement("PRESTADOR_CNPJ");
		
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty())
			nd.setTextContent(dadosCampo[0]);
		// Elements are appended even when their field is blank, so the print tree always has both.
		nImpressao.appendChild(nd);

		nd = docImpressao.createElement("PRESTADOR_INSCRICAO_MUNICIPAL");
		
		if (dadosCampo != null && dadosCampo.length > 1 && dadosCampo[1] != null && !dadosCampo[1].trim().isEmpty())
			nd.setTextContent(dadosCampo[1]);
		nImpressao.appendChild(nd);
		
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
