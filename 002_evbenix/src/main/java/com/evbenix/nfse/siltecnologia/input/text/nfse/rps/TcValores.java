/*
 * Maps a values record to tax and deduction elements, appending each under parent and an imported
 * copy under extendedParent. Fields 2, 3, 6, 5, 4 and 1 become pis, cofins, csll, irrf, inss and
 * totaldeducoesconstrucao, with dots replaced by commas. Field 0 is not read. Field 7 goes only to
 * the extended tree as IssRetido, where TcItemServico later looks it up.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... strings) {
		
		// Each block skips null, missing or whitespace-only fields. The text is neither trimmed
		// nor parsed, so "10.00" is written "10,00" and non-numeric text passes through unchanged.
		if (strings != null && strings.length > 2 && strings[2] != null && !strings[2].trim().isEmpty()) {
			Element elPis = document.createElement("pis");
			elPis.setTextContent(strings[2].replaceAll("[.]", ","));
			parent.appendChild(elPis);
			extendedParent.appendChild(extendedDocument.importNode(elPis, true));
		}

		if (strings != null && strings.length > 3 && strings[3] != null && !strings[3].trim().isEmpty()) {
			Element elCofins = document.createElement("cofins");
			elCofins.setTextContent(strings[3].replaceAll("[.]", ","));
			parent.appendChild(elCofins);
			extendedParent.appendChild(extendedDocument.importNode(elCofins, true));
		}

		// Child order follows these blocks rather than the field index, so csll from field 6
		// precedes irrf and inss.
		if (strings != null && strings.length > 6 && strings[6] != null && !strings[6].trim().isEmpty()) {
			Element elCsll = document.createElement("csll");
			elCsll.setTextContent(strings[6].replaceAll("[.]", ","));
			parent.appendChild(elCsll);
			extendedParent.appendChild(extendedDocument.importNode(elCsll, true));
		}

		if (strings != null && strings.length > 5 && strings[5] != null && !strings[5].trim().isEmpty()) {
			Element elIrrf = document.createElement("irrf");
			elIrrf.setTextContent(strings[5].replaceAll("[.]", ","));
			parent.appendChild(elIrrf);
			extendedParent.appendChild(extendedDocument.importNode(elIrrf, true));
		}

		if (strings != null && strings.length > 4 && strings[4] != null && !strings[4].trim().isEmpty()) {
			Element elInss = document.createElement("inss");
			elInss.setTextContent(strings[4].replaceAll("[.]", ","));
			parent.appendChild(elInss);
			extendedParent.appendChild(extendedDocument.importNode(elInss, true));
		}

		if (strings != null && strings.length > 1 && strings[1] != null && !strings[1].trim().isEmpty()) {
			Element elTotalDeducoesConstrucao = document.createElement("totaldeducoesconstrucao");
			elTotalDeducoesConstrucao.setTextContent(strings[1].replaceAll("[.]", ","));
			parent.appendChild(elTotalDeducoesConstrucao);
			extendedParent.appendChild(extendedDocument.importNode(elTotalDeducoesConstrucao, true));
		}
		
		if (strings != null && strings.length > 7 && strings[7] != null && !strings[7].trim().isEmpty()) {
			// Created directly in extendedDocument and kept raw, with no counterpart in document.
			// TcItemServico compares its text with exactly "1", so "1 " would read as False.
			Element elIssRetido = extendedDocument.createElement("IssRetido");
			elIssRetido.setTextContent(strings[7]);
			extendedParent.appendChild(elIssRetido);
		}
			
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches only a node named exactly nfd, the same name TcIdentificacaoRPS accepts.
		return "nfd".equals(node.getNodeName());
	}
}
