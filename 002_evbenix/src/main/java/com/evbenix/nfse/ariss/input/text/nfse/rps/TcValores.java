/*
 * Writes the money and rate fields of one invoice as a fixed sequence of child elements under a
 * parent node, and puts a deep copy of each into a second document. Every element is appended even
 * when its input value is missing or blank, so both trees always get the same element set in the
 * same order. Decimal points are turned into commas. The two rates at positions 12 and 23 are
 * scaled by 100 first. isChildOf accepts only a parent named NOTA.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	/**
	 * @param values
	 *            0- vServ | 1- vDedu | 2- vPIS | 3- vCOFINS | 4- vINSS | 5- vIR | 6- vCSLL
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		// The element is created in the primary document and is filled only when position 0 holds
		// non-blank text; otherwise it stays empty but is still appended.
		Element elValorNota = document.createElement("VALOR_TOTAL_NOTA");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// Every dot becomes a comma, e.g. "1500.75" becomes "1500,75".
			elValorNota.setTextContent(values[0].replaceAll("[.]", ","));
		}
		parent.appendChild(elValorNota);
		// importNode copies the element into extendedDocument, because a node cannot be appended
		// to a document that does not own it; text must be set before this copy to appear in it.
		extendedParent.appendChild(extendedDocument.importNode(elValorNota, true));

		Element elValorDeducao = document.createElement("VALOR_DEDUCAO_MATERIAIS");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elValorDeducao.setTextContent(values[1].replaceAll("[.]", ","));
		}
		parent.appendChild(elValorDeducao);
		extendedParent.appendChild(extendedDocument.importNode(elValorDeducao, true));

		Element elPis = document.createElement("PIS");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elPis.setTextContent(values[2].replaceAll("[.]", ","));
		}
		parent.appendChild(elPis);
		extendedParent.appendChild(extendedDocument.importNode(elPis, true));

		Element elCofins = document.createElement("COFINS");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elCofins.setTextContent(values[3].replaceAll("[.]", ","));
		}
		parent.appendChild(elCofins);
		extendedParent.appendChild(extendedDocument.importNode(elCofins, true));

		// CSLL is read from position 6 but written before IRRF (5) and INSS (4); output order
		// follows these statements, not the positions.
		Element elCsll = document.createElement("CONTRIBUICAO_SOCIAL");
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			elCsll.setTextContent(values[6].replaceAll("[.]", ","));
		}
		parent.appendChild(elCsll);
		extendedParent.appendChild(extendedDocument.importNode(elCsll, true));

		Element elIrrf = document.createElement("IRRF");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			elIrrf.setTextContent(values[5].replaceAll("[.]", ","));
		}
		parent.appendChild(elIrrf);
		extendedParent.appendChild(extendedDocument.importNode(elIrrf, true));

		Element elInss = document.createElement("INSS");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elInss.setTextContent(values[4].replaceAll("[.]", ","));
		}
		parent.appendChild(elInss);
		extendedParent.appendChild(extendedDocument.importNode(elInss, true));

		Element elValorLiquido = document.createElement("VALOR_LIQUIDO");
		// Net value comes from position 13, so any values array with fewer than 14 entries leaves
		// VALOR_LIQUIDO empty.
		if (values != null && values.length > 13 && values[13] != null && !values[13].trim().isEmpty()) {
			elValorLiquido.setTextContent(values[13].replaceAll("[.]", ","));
		}
		parent.appendChild(elValorLiquido);
		extendedParent.appendChild(extendedDocument.importNode(elValorLiquido, true));

		Element elAliquota = document.createElement("ALIQUOTA");
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			// The untrimmed text goes to BigDecimal, which throws NumberFormatException for
			// anything not a plain number. Example: "0.05" times 100 is 5.00, doubleValue gives
			// 5.0, and this is written as "5,0".
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
		}
		parent.appendChild(elAliquota);
		extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));

		Element elAliquotaEspecial = document.createElement("PORCENTAGEM_REGIME_ESPECIAL");
		// Unlike the other fields this one defaults to "0", so it is never empty; position 23
		// overrides it with the same x100 scaling.
		elAliquotaEspecial.setTextContent("0");
		if (values != null && values.length > 23 && values[23] != null && !values[23].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[23]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquotaEspecial.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
		}
		parent.appendChild(elAliquotaEspecial);
		extendedParent.appendChild(extendedDocument.importNode(elAliquotaEspecial, true));

		// The same parent nodes passed in are returned, now holding the new children.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node parent) {
		// Exact, case-sensitive match on the node name.
		return "NOTA".equals(parent.getNodeName());
	}

}
