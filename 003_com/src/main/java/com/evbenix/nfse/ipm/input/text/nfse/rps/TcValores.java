/*
 * Builds the monetary elements of an IPM NFS-e (total, RPS value, PIS, COFINS, INSS, IR, CSLL and
 * discount) from positional values. It reads indexes 0, 2 to 6 and 15, and turns each decimal
 * point into a comma. A missing value becomes "0,00". In e the elements are inserted as a block
 * before the observacao element, so TcDadosServico must already have run on the same nf node. In
 * target they are appended at the end, in a different order.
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
	public boolean isChildOf(Node e) {
		return "nf".equals(e.getNodeName());
	}

	@Override
	public Node[] genNodes(Node e, Node target, Document doc, Document t, String... values) {
		// This looks up the first observacao anywhere under e. If there is none, it is null, and
		// the first insertBefore below then appends at the end of e instead of throwing.
		Element observacao = (Element) ((Element) e).getElementsByTagName("observacao").item(0);

		Element valor_total = doc.createElement("valor_total");
		Element valor_rps = doc.createElement("valor_rps");

		// valor_total and valor_rps are both filled from values[0], so they always hold the same
		// text.
		if (values.length > 0 && values[0] != null && !values[0].equals("")) {
			// Every dot is replaced, so "1500.75" becomes "1500,75". The 15-character limit is
			// checked on the original text, which has the same length.
			valor_total.setTextContent(values[0].replaceAll("[.]", ","));
			valor_rps.setTextContent(values[0].replaceAll("[.]", ","));

			if (values[0].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor dos Servicos (K/ValorServicos) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor dos Servicos (K/ValorServicos) nao foi informado!");

			valor_total.setTextContent("0,00");
			valor_rps.setTextContent("0,00");
		}

		Element valor_pis = doc.createElement("valor_pis");
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {
			valor_pis.setTextContent(values[2].replaceAll("[.]", ","));

			if (values[2].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor do Pis (K/ValorPis) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Pis (K/ValorPis) nao foi informado!");

			valor_pis.setTextContent("0,00");
		}

		Element valor_cofins = doc.createElement("valor_cofins");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			valor_cofins.setTextContent(values[3].replaceAll("[.]", ","));

			if (values[3].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor do Cofins (K/ValorCofins) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Cofins (K/ValorCofins) nao foi informado!");

			valor_cofins.setTextContent("0,00");
		}

		Element valor_inss = doc.createElement("valor_inss");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {
			valor_inss.setTextContent(values[4].replaceAll("[.]", ","));

			if (values[4].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor do Inss (K/ValorInss) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Inss (K/ValorInss) nao foi informado!");

			valor_inss.setTextContent("0,00");
		}

		Element valor_ir = doc.createElement("valor_ir");
		if (values.length > 5 && values[5] != null && !values[5].equals("")) {
			valor_ir.setTextContent(values[5].replaceAll("[.]", ","));

			if (values[5].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor do Ir (K/ValorIr) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor do Ir (K/ValorIr) nao foi informado!");

			valor_ir.setTextContent("0,00");
		}

		Element valor_csll = doc.createElement("valor_contribuicao_social");
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			valor_csll.setTextContent(values[6].replaceAll("[.]", ","));

			if (values[6].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor da Csll (K/ValorCsll) possui mais de 15 caracateres, nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug("Padrao IPM - Valor da Csll (K/ValorCsll) nao foi informado!");

			valor_csll.setTextContent("0,00");
		}

		Element valor_desconto = doc.createElement("valor_desconto");
		// The discount is read from values[15], far past the tax values in indexes 2 to 6.
		if (values.length > 15 && values[15] != null && !values[15].equals("")) {
			valor_desconto.setTextContent(values[15].replaceAll("[.]", ","));

			if (values[15].length() > 15) {
				LOGGER.error(
						"Padrao IPM - Valor da Desconto(K/DescontoCondicionado)" + " possui mais de 15 caracateres, "
								+ "nao esta de acordo com o padrao Ipm!");
			}
		} else {
			LOGGER.debug(
					"Padrao IPM - Valor da Desconto(K/DescontoCondicionado)" + " nao foi informado!");

			valor_desconto.setTextContent("0,00");
		}

		// Each element is inserted before the one placed in the previous step, so the chain builds
		// the block backwards. The resulting order under e is valor_total, valor_desconto,
		// valor_ir, valor_inss, valor_contribuicao_social, valor_rps, valor_pis, valor_cofins,
		// then observacao. Reordering these lines changes that sequence, and inserting before an
		// element that is not yet a child of e throws a DOMException.
		e.insertBefore(valor_cofins, observacao);
		e.insertBefore(valor_pis, valor_cofins);
		e.insertBefore(valor_rps, valor_pis);
		e.insertBefore(valor_csll, valor_rps);
		e.insertBefore(valor_inss, valor_csll);
		e.insertBefore(valor_ir, valor_inss);
		e.insertBefore(valor_desconto, valor_ir);
		e.insertBefore(valor_total, valor_desconto);

		// Here the copies are appended to the end of target in insertion order (cofins, pis, rps,
		// csll, inss, ir, desconto, total), so target does not get the same sequence as e.
		target.appendChild(t.importNode(valor_cofins, true));
		target.appendChild(t.importNode(valor_pis, true));
		target.appendChild(t.importNode(valor_rps, true));
		target.appendChild(t.importNode(valor_csll, true));
		target.appendChild(t.importNode(valor_inss, true));
		target.appendChild(t.importNode(valor_ir, true));
		target.appendChild(t.importNode(valor_desconto, true));
		target.appendChild(t.importNode(valor_total, true));

		return new Node[] { e, target };
	}

}
