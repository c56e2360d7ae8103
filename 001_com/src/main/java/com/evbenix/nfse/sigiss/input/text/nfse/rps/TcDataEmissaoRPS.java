/*
 * Splits the RPS issue date from values[0] into day, month and year elements, each written twice
 * under two names into the base document. The full unsplit string goes to the extended document as
 * dataemissao.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// The value must follow AAAA-MM-DD positions: year at chars 0-3, month at 5-6, day at
			// 8-9. Anything shorter than 10 chars throws StringIndexOutOfBoundsException.
			String data = values[0];
			String dia = data.substring(8, 10);
			String mes = data.substring(5, 7);
			String ano = data.substring(0, 4);

			// rps_dia
			Element elRpsDiaEmissao = document.createElement("rps_dia");
			elRpsDiaEmissao.setTextContent(dia);
			parent.appendChild(elRpsDiaEmissao);

			// dia_emissao
			Element elDiaEmissao = document.createElement("dia_emissao");
			elDiaEmissao.setTextContent(dia);
			parent.appendChild(elDiaEmissao);

			// rps_mes
			Element elRpsMesEmissao = document.createElement("rps_mes");
			elRpsMesEmissao.setTextContent(mes);
			parent.appendChild(elRpsMesEmissao);

			// mes_emissao
			Element elMesEmissao = document.createElement("mes_emissao");
			elMesEmissao.setTextContent(mes);
			parent.appendChild(elMesEmissao);

			// ano_emissao
			Element elRpsAnoEmissao = document.createElement("ano_emissao");
			elRpsAnoEmissao.setTextContent(ano);
			parent.appendChild(elRpsAnoEmissao);

			// rps_ano
			Element elAnoEmissao = document.createElement("rps_ano");
			elAnoEmissao.setTextContent(ano);
			parent.appendChild(elAnoEmissao);

			// Created directly in extendedDocument, so it is appended without importNode.
			Element elDataEmissao = extendedDocument.createElement("dataemissao");
			elDataEmissao.setTextContent(values[0]);
			extendedParent.appendChild(elDataEmissao);

		}

		// A blank or missing date leaves both parents untouched.
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
