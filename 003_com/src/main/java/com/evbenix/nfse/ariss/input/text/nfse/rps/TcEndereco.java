/*
 * Copies the service taker's address into TOMADOR_LOGRADOURO, TOMADOR_BAIRRO, TOMADOR_MUNICIPIO
 * and TOMADOR_CEP under NOTA. Each element is appended to the XML tree and imported as a deep copy
 * into the print tree, and is left empty when its field is blank.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Element nd = docXml.createElement("TOMADOR_LOGRADOURO");
		
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty()) {
			String endereco = dadosCampo[0];
			// Field 1 is joined as ", " plus its value only when field 0 is present, so a number
			// without a street leaves the element empty. For example, street X and number 10 give
			// "X, 10".
			if (dadosCampo != null && dadosCampo.length > 1 && dadosCampo[1] != null && !dadosCampo[1].trim().isEmpty()) {
				endereco += ", " + dadosCampo[1];
			}
			nd.setTextContent(endereco);
		}
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_BAIRRO");
		
		if (dadosCampo != null && dadosCampo.length > 3 && dadosCampo[3] != null && !dadosCampo[3].trim().isEmpty())
			nd.setTextContent(dadosCampo[3]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_MUNICIPIO");
		
		if (dadosCampo != null && dadosCampo.length > 4 && dadosCampo[4] != null && !dadosCampo[4].trim().isEmpty()) {
			nd.setTextContent(dadosCampo[4]);
		}
		nXml.appendChild(nd);
		// Field 4 is stored as given, with no lookup of a municipality name.
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_CEP");

		if (dadosCampo != null && dadosCampo.length > 6 && dadosCampo[6] != null && !dadosCampo[6].trim().isEmpty())
			nd.setTextContent(dadosCampo[6]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));
		
		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
