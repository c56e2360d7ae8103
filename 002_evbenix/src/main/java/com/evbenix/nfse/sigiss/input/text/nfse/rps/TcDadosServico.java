/*
 * Turns one delimited service record into SigISS RPS elements. Fields 0, 3, 6 and 13 become
 * servico, descricaoNF, situacao and cod_outro_municipio. Each element is appended to the main
 * parent and, as a deep copy, to the extended parent. A null, missing or blank field produces no
 * element. isChildOf attaches this record under a DescricaoRps node.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {

			Element elServico = document.createElement("servico");
			// replace removes every dot, so "01.07" becomes "0107".
			elServico.setTextContent(values[0].replace(".", ""));

			parent.appendChild(elServico);
			// The element belongs to document, so extendedDocument needs its own imported copy.
			extendedParent.appendChild(extendedDocument.importNode(elServico, true));
		}

		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elDescricaoServico = document.createElement("descricaoNF");
			elDescricaoServico.setTextContent(values[3]);

			parent.appendChild(elDescricaoServico);
			extendedParent.appendChild(extendedDocument.importNode(elDescricaoServico, true));
		}

		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			String tributacao = values[6];

			// Converte o codigo de tributacao para o valor da tag situacao
			Element elTributadonomunicipio = document.createElement("situacao");
			// The match is exact and untrimmed: "C" gives "is", "Z2" gives "nt", "F" gives "im"
			// and "R" gives "TRIBUTACAO_RETIDA". Anything else, for example "X" or " C", gives
			// "TRIBUTACAO_NORMAL".
			if ("C".equals(tributacao))
				elTributadonomunicipio.setTextContent("is");
			else if ("Z2".equals(tributacao))
				elTributadonomunicipio.setTextContent("nt");
			else if ("F".equals(tributacao))
				elTributadonomunicipio.setTextContent("im");
			else if ("R".equals(tributacao))
				elTributadonomunicipio.setTextContent("TRIBUTACAO_RETIDA");
			else
				elTributadonomunicipio.setTextContent("TRIBUTACAO_NORMAL");

			parent.appendChild(elTributadonomunicipio);
			extendedParent.appendChild(extendedDocument.importNode(elTributadonomunicipio, true));
		}

		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			Element elMunicipioIncidencia = document.createElement("cod_outro_municipio");
			elMunicipioIncidencia.setTextContent(values[13]);

			parent.appendChild(elMunicipioIncidencia);
			extendedParent.appendChild(extendedDocument.importNode(elMunicipioIncidencia, true));
		}

		// Returns the two parents, not the created elements, in the order main, then extended.
		return new Node[] { parent, extendedParent };

	}

	@Override
	public boolean isChildOf(Node node) {
		// Compares the node name exactly, so a prefixed or differently cased name returns false.
		return "DescricaoRps".equals(node.getNodeName());
	}
}
