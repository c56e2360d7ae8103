/*
 * Adds the service-value fields to an IPM nf element. Amounts are read from fixed positions of the
 * values array, written with dots turned into commas, and set to 0,00 when absent or empty. The
 * positions read are 0 for total and RPS value, 2 PIS, 3 COFINS, 4 INSS, 5 IR, 6 CSLL and 15
 * discount, and no other position is read. The same elements are placed before observacao in the
 * main document and copied into the extended document.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcValores.class);

	@Override
	public boolean isChildOf(Node node) {
		// Attaches only under elements named nf, which is why parent can be cast to Element below.
		return "nf".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// If nf has no observacao child this is null, and insertBefore with a null reference
		// appends at the end instead.
		Element observacao = (Element) ((Element) parent).getElementsByTagName("observacao").item(0);
		Element valor_total = document.createElement("valor_total");
		Element valor_rps = document.createElement("valor_rps");

		// Index 0 feeds both valor_total and valor_rps, so the two always hold the same text.
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			// Every dot becomes a comma, e.g. 1500.75 is written as 1500,75.
			valor_total.setTextContent(values[0].replaceAll("[.]", ","));
			valor_rps.setTextContent(values[0].replaceAll("[.]", ","));
			// The length check is made on the original text and only logs; the value is still
			// written.
			if (values[0].length() > 15) {
				LOGGER.error("Padrao IPM - Valor dos Servicos (K/ValorServicos) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor dos Servicos (K/ValorServicos) nao foi informado!");
			valor_total.setTextContent("0,00");
			valor_rps.setTextContent("0,00");
		}
		Element valor_pis = document.createElement("valor_pis");
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {
			valor_pis.setTextContent(values[2].replaceAll("[.]", ","));
			if (values[2].length() > 15) {
				LOGGER.error("Padrao IPM - Valor do Pis (K/ValorPis) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Pis (K/ValorPis) nao foi informado!");
			valor_pis.setTextContent("0,00");
		}

		Element valor_cofins = document.createElement("valor_cofins");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			valor_cofins.setTextContent(values[3].replaceAll("[.]", ","));
			if (values[3].length() > 15) {
				LOGGER.error("Padrao IPM - Valor do Cofins (K/ValorCofins) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Cofins (K/ValorCofins) nao foi informado!");
			valor_cofins.setTextContent("0,00");
		}
		Element valor_inss = document.createElement("valor_inss");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {
			valor_inss.setTextContent(values[4].replaceAll("[.]", ","));
			if (values[4].length() > 15) {
				LOGGER.error("Padrao IPM - Valor do Inss (K/ValorInss) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Inss (K/ValorInss) nao foi informado!");
			valor_inss.setTextContent("0,00");
		}

		Element valor_ir = document.createElement("valor_ir");
		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			valor_ir.setTextContent(values[5].replaceAll("[.]", ","));
			if (values[5].length() > 15) {
				LOGGER.error("Padrao IPM - Valor do Ir (K/ValorIr) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Ir (K/ValorIr) nao foi informado!");
			valor_ir.setTextContent("0,00");
		}

		Element valor_contribuicao_social = document.createElement("valor_contribuicao_social");
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			valor_contribuicao_social.setTextContent(values[6].replaceAll("[.]", ","));
			if (values[6].length() > 15) {
				LOGGER.error("Padrao IPM - Valor da Csll (K/ValorCsll) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor da Csll (K/ValorCsll) nao foi informado!");
			valor_contribuicao_social.setTextContent("0,00");

		}

		Element valor_desconto = document.createElement("valor_desconto");
		// The discount comes from index 15, so it stays 0,00 unless at least 16 values are passed.
		if (values.length > 15 && values[15] != null && !values[15].equals("")) {
			valor_desconto.setTextContent(values[15].replaceAll("[.]", ","));
			if (values[15].length() > 15) {
				LOGGER.error("Padrao IPM - Valor da Desconto(K/DescontoCondicionado) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor da Desconto(K/DescontoCondicionado) nao foi informado!");
			valor_desconto.setTextContent("0,00");

		}

		// Each element is inserted before the one added just before it, so the final order ahead
		// of observacao is valor_total, valor_desconto, valor_ir, valor_inss,
		// valor_contribuicao_social, valor_rps, valor_pis, valor_cofins.
		parent.insertBefore(valor_cofins, observacao);
		parent.insertBefore(valor_pis, valor_cofins);
		parent.insertBefore(valor_rps, valor_pis);
		parent.insertBefore(valor_contribuicao_social, valor_rps);
		parent.insertBefore(valor_inss, valor_contribuicao_social);
		parent.insertBefore(valor_ir, valor_inss);
		parent.insertBefore(valor_desconto, valor_ir);
		parent.insertBefore(valor_total, valor_desconto);

		// importNode makes copies owned by the extended document, appended at its end in a
		// different order, cofins first and total last; later changes to the main elements do not
		// reach them.
		extendedParent.appendChild(extendedDocument.importNode(valor_cofins, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_pis, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_rps, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_contribuicao_social, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_inss, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_ir, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_desconto, true));
		extendedParent.appendChild(extendedDocument.importNode(valor_total, true));
		return new Node[] { parent, extendedParent };
	}
}
