/*
 * Writes the service fields from positional values into two parallel DOM trees, building each
 * element in the main document under parent and adding a deep imported copy under extendedParent
 * in the extended document. Positions 0, 3 and 6 feed servico, descricaoNF and situacao; other
 * positions are ignored. isChildOf places this output under DescricaoRps nodes.
 */
package com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Escrita do grupo de dados do serviço (servico, descricaoNF, situacao)
 * sob o nó DescricaoRps.
 */
public class TcDadosServico implements DependentType {

	/**
	 * Implementação dos dados de saída.
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... value) {
		
		// A field is skipped when the array is too short or the value is null or only whitespace.
		if (value != null && value.length > 0 && value[0] != null && !value[0].trim().isEmpty()) {
			Element elServico = document.createElement("servico");
			// Dots are stripped from the service code, so "1.05" is written as "105".
			elServico.setTextContent(value[0].replace(".", ""));
			parent.appendChild(elServico);
			extendedParent.appendChild(extendedDocument.importNode(elServico, true));
		}
		if (value != null && value.length > 3 && value[3] != null && !value[3].trim().isEmpty()) {
			Element elDescricaoServico = document.createElement("descricaoNF");
			elDescricaoServico.setTextContent(value[3]);
			parent.appendChild(elDescricaoServico);
			extendedParent.appendChild(extendedDocument.importNode(elDescricaoServico, true));
		}
		if (value != null && value.length > 6 && value[6] != null && !value[6].trim().isEmpty()) {
			Element elSituacao = document.createElement("situacao");

			// Codes outside this list still produce a situacao element, with no text.
			if ("T".equals(value[6])) {
				elSituacao.setTextContent("TRIBUTACAO_NORMAL");
			} else if ("G".equals(value[6])) {
				elSituacao.setTextContent("tf");
			} else if ("F".equals(value[6]) || "C".equals(value[6])) {
				elSituacao.setTextContent("is");
			} else if ("Z2".equals(value[6])) {
				elSituacao.setTextContent("nt");
			} else if ("A".equals(value[6])) {
				elSituacao.setTextContent("ca");
			}

			
			parent.appendChild(elSituacao);
			extendedParent.appendChild(extendedDocument.importNode(elSituacao, true));
		}

		// Returns the same parent nodes it was given, not the new elements.
		return new Node[] { parent, extendedParent };
	}

	/**
	 * Implementação da localização.
	 */
	@Override
	public boolean isChildOf(Node node) {
		// Matches by node name only, ignoring namespace and position.
		return "DescricaoRps".equals(node.getNodeName());
	}

}
