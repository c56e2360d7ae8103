/*
 * Fills the service taker's name, document number, state and municipal registrations and foreign
 * flag from an RPS line. Each element is appended to the XML tree, and an imported copy goes to
 * the print tree.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Element nd = docXml.createElement("TOMADOR_RAZAO");
		
		if (dadosCampo != null && dadosCampo.length > 3 && dadosCampo[3] != null && !dadosCampo[3].trim().isEmpty())
			nd.setTextContent(dadosCampo[3]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_DOCUMENTO");
		
		// Field 0 is treated as a CPF and takes priority over field 1. It is left-padded to 11
		// digits, so 123456789 becomes 00123456789, and more than 11 characters make substring
		// throw.
		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty()) {
			String cpfTomador = String.valueOf(dadosCampo[0]);
			cpfTomador = "00000000000".substring(0, 11 - cpfTomador.length()) + cpfTomador;
			nd.setTextContent(cpfTomador);
		} else if (dadosCampo != null && dadosCampo.length > 1 && dadosCampo[1] != null && !dadosCampo[1].trim().isEmpty()) {
			String cnpjTomador = String.valueOf(dadosCampo[1]);
			cnpjTomador = "00000000000000".substring(0, 14 - cnpjTomador.length()) + cnpjTomador;
			nd.setTextContent(cnpjTomador);
		}
		
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_INSCRICAO_ESTADUAL");
		
		if (dadosCampo != null && dadosCampo.length > 5 && dadosCampo[5] != null && !dadosCampo[5].trim().isEmpty())
			nd.setTextContent(dadosCampo[5]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_INSCRICAO_MUNICIPAL");
		
		if (dadosCampo != null && dadosCampo.length > 2 && dadosCampo[2] != null && !dadosCampo[2].trim().isEmpty())
			nd.setTextContent(dadosCampo[2]);
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("TOMADOR_ESTRANGEIRO");
		// Defaults to N, so the element is never empty. Field 8 yields S only when its trimmed
		// value is exactly 1; any other value gives N.
		nd.setTextContent("N");
		
		if (dadosCampo != null && dadosCampo.length > 8 && dadosCampo[8] != null && !dadosCampo[8].trim().isEmpty())
			nd.setTextContent(dadosCampo[8].trim().equals("1") ? "S" : "N");
		
		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
