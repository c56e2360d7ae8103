/*
 * Builds one Deducao element from a deduction record and appends it to the given node and to its
 * copy; isChildOf accepts a Deducoes parent. Codes become words: DeducaoPor 1 becomes Percentual
 * and 2 becomes Valor, and TipoDeducao is mapped only for value deductions. CPFCNPJReferencia,
 * NumeroNFReferencia and ValorTotalReferencia are added only when filled. DeducaoPor, TipoDeducao,
 * PercentualDeduzir and ValorDeduzir are always added, and stay empty when their value is missing.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDeducao implements DependentType {

	@Override
	public Node[] genNodes(Node nodeRPS, Node copy, Document doc, Document copia, String... values) {

		Element deducao = doc.createElement("Deducao");
		// The copy's Deducao is built directly in copia and filled with imported children, so both
		// trees end up with the same content.
		Element deducaoCopia = copia.createElement("Deducao");

		Element deducaoPor = doc.createElement("DeducaoPor");
		if (values[0] != null && !values[0].equals("")) {
			String deducaoPorValue = values[0].trim();
			if (deducaoPorValue.length() == 1 && deducaoPorValue.equals("1")) {
				deducaoPor.setTextContent("Percentual");
			} else if (deducaoPorValue.length() == 1 && deducaoPorValue.equals("2")) {
				deducaoPor.setTextContent("Valor");
			} else {
				// Any text other than the codes, such as a spelled-out "Valor", is kept, trimmed.
				deducaoPor.setTextContent(deducaoPorValue);
			}
		}

		deducao.appendChild(deducaoPor);
		deducaoCopia.appendChild(copia.importNode(deducaoPor, true));

		Element tipoDeducao = doc.createElement("TipoDeducao");
		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			// The type depends on the deduction kind in values[0]. A percentage kind forces it
			// empty. For a value kind, 0 gives empty, 1 and 2 give the two expense names, and
			// other text is kept. An unknown kind keeps values[1]. For example, values 2 and 1
			// give "Despesas com Materiais".
			String deducao_por = values[0].trim();
			String tipo_deducao = values[1].trim();
			if (deducao_por.equalsIgnoreCase("PERCENTUAL") || (deducao_por.length() == 1 && deducao_por.equals("1"))) {
				tipoDeducao.setTextContent("");
			} else if (deducao_por.equalsIgnoreCase("VALOR") || (deducao_por.length() == 1 && deducao_por.equals("2"))) {
				if (tipo_deducao.length() == 1 && tipo_deducao.equals("0")) {
					tipoDeducao.setTextContent("");
				} else if (tipo_deducao.length() == 1 && tipo_deducao.equals("1")) {
					tipoDeducao.setTextContent("Despesas com Materiais");
				} else if (tipo_deducao.length() == 1 && tipo_deducao.equals("2")) {
					tipoDeducao.setTextContent("Despesas com Sub-empreitada");
				} else {
					tipoDeducao.setTextContent(tipo_deducao);
				}
			} else {
				tipoDeducao.setTextContent(tipo_deducao);
			}
		}

		deducao.appendChild(tipoDeducao);
		deducaoCopia.appendChild(copia.importNode(tipoDeducao, true));

		Element cpfCnpjReferencia = doc.createElement("CPFCNPJReferencia");
		// The reference elements are appended only when filled, so an absent one leaves no empty
		// tag.
		if (values.length > 2 && values[2] != null && !values[2].equals("")) {
			cpfCnpjReferencia.setTextContent(values[2]);
			deducao.appendChild(cpfCnpjReferencia);
			deducaoCopia.appendChild(copia.importNode(cpfCnpjReferencia, true));
		}

		Element numeroNFReferencia = doc.createElement("NumeroNFReferencia");
		if (values.length > 3 && values[3] != null && !values[3].equals("")) {
			numeroNFReferencia.setTextContent(values[3]);
			deducao.appendChild(numeroNFReferencia);
			deducaoCopia.appendChild(copia.importNode(numeroNFReferencia, true));
		}

		Element valorTotalReferencia = doc.createElement("ValorTotalReferencia");
		if (values.length > 4 && values[4] != null && !values[4].equals("")) {

			valorTotalReferencia.setTextContent(values[4]);
			deducao.appendChild(valorTotalReferencia);
			deducaoCopia.appendChild(copia.importNode(valorTotalReferencia, true));
		}

		Element percentualDeduzir = doc.createElement("PercentualDeduzir");
		if (values.length > 5 && values[5] != null && !values.equals("")) {

			percentualDeduzir.setTextContent(values[5]);
		}
		deducao.appendChild(percentualDeduzir);
		deducaoCopia.appendChild(copia.importNode(percentualDeduzir, true));

		Element valorDeduzir = doc.createElement("ValorDeduzir");
		if (values.length > 6 && values[6] != null && !values[6].equals("")) {
			valorDeduzir.setTextContent(values[6]);
		}
		deducao.appendChild(valorDeduzir);
		deducaoCopia.appendChild(copia.importNode(valorDeduzir, true));

		// Deducao goes to the end of the given node, so several records under one Deducoes keep
		// their input order.
		nodeRPS.appendChild(deducao);
		copy.appendChild(deducaoCopia);

		return new Node[] { nodeRPS, copy };
	}

	public boolean isChildOf(Node node) {
		return "Deducoes".equals(node.getNodeName());
	}
}
