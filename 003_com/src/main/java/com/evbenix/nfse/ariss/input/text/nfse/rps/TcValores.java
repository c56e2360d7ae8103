/*
 * Writes the RPS monetary fields under NOTA as comma-decimal strings: total, deduction, PIS,
 * COFINS, social contribution, IRRF, INSS, net value, rate and special-regime percentage. Each
 * element is created in the XML document and appended there, and a deep copy is imported into the
 * print tree. Blank fields give empty elements, except the special-regime percentage, which
 * defaults to 0.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	@Override
	public Node[] genNodes(final Node nXml, final Node nImpressao, final Document docXml, final Document docImpressao,
		String... dadosCampo) {
		Element nd = docXml.createElement("VALOR_TOTAL_NOTA");

		if (dadosCampo != null && dadosCampo.length > 0 && dadosCampo[0] != null && !dadosCampo[0].trim().isEmpty())
			nd.setTextContent(dadosCampo[0].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("VALOR_DEDUCAO_MATERIAIS");

		if (dadosCampo != null && dadosCampo.length > 1 && dadosCampo[1] != null && !dadosCampo[1].trim().isEmpty())
			nd.setTextContent(dadosCampo[1].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("PIS");

		if (dadosCampo != null && dadosCampo.length > 2 && dadosCampo[2] != null && !dadosCampo[2].trim().isEmpty())
			nd.setTextContent(dadosCampo[2].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("COFINS");

		if (dadosCampo != null && dadosCampo.length > 3 && dadosCampo[3] != null && !dadosCampo[3].trim().isEmpty())
			nd.setTextContent(dadosCampo[3].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		// Elements are appended in a fixed order that does not follow field order: field 6 here,
		// then field 5 for IRRF and field 4 for INSS.
		nd = docXml.createElement("CONTRIBUICAO_SOCIAL");

		if (dadosCampo != null && dadosCampo.length > 6 && dadosCampo[6] != null && !dadosCampo[6].trim().isEmpty())
			nd.setTextContent(dadosCampo[6].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("IRRF");

		if (dadosCampo != null && dadosCampo.length > 5 && dadosCampo[5] != null && !dadosCampo[5].trim().isEmpty())
			nd.setTextContent(dadosCampo[5].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("INSS");

		if (dadosCampo != null && dadosCampo.length > 4 && dadosCampo[4] != null && !dadosCampo[4].trim().isEmpty())
			nd.setTextContent(dadosCampo[4].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("VALOR_LIQUIDO");

		// The net value comes from field 13, which comes after the rate in field 12.
		if (dadosCampo != null && dadosCampo.length > 13 && dadosCampo[13] != null && !dadosCampo[13].trim().isEmpty())
			nd.setTextContent(dadosCampo[13].replaceAll("[.]", ","));

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("ALIQUOTA");

		if (dadosCampo != null && dadosCampo.length > 12 && dadosCampo[12] != null
			&& !dadosCampo[12].trim().isEmpty()) {
			// Field 12 is multiplied by 100 through BigDecimal and then printed via
			// Double.toString, so 0.05 gives 5.0 and then 5,0. A non-numeric value makes the
			// BigDecimal constructor throw NumberFormatException.
			nd.setTextContent(Double.toString(new BigDecimal(dadosCampo[12]).multiply(new BigDecimal(100)).doubleValue())
				.replaceAll("[.]", ","));
		}

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		nd = docXml.createElement("PORCENTAGEM_REGIME_ESPECIAL");
		// Set first so the element keeps 0 when field 23 is absent or blank. A value of 0.025
		// becomes 2.5 and then 2,5.
		nd.setTextContent("0");

		if (dadosCampo != null && dadosCampo.length > 23 && dadosCampo[23] != null
			&& !dadosCampo[23].trim().isEmpty()) {
			nd.setTextContent(
				Double.toString(new BigDecimal(dadosCampo[23]).multiply(new BigDecimal(100)).doubleValue())
					.replaceAll("[.]", ","));
		}

		nXml.appendChild(nd);
		nImpressao.appendChild(docImpressao.importNode(nd, true));

		return new Node[] { nXml, nImpressao };
	}

	@Override
	public boolean isChildOf(final Node nodePai) {
		return "NOTA".equals(nodePai.getNodeName());
	}
}
