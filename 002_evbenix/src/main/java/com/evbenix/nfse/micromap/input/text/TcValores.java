/*
 * Converts monetary fields of a values record into retidoNaFonte, valorIss, valorBaseCalculo,
 * valorDeducoes, valorNota and aliquota elements under the rps node. Each element is also imported
 * into the extended document. A field is written only when its index exists and holds non-blank
 * text.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
        if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
            Element elRetidoNaFonte = document.createElement("retidoNaFonte");
            // Only the exact text 1 maps to true. Any other non-blank value, including ' 1' with a
            // space, becomes false.
            if (values[7].equals("1")){
                elRetidoNaFonte.setTextContent("true");
            } else {
                elRetidoNaFonte.setTextContent("false");
            }
            parent.appendChild(elRetidoNaFonte);
            extendedParent.appendChild(extendedDocument.importNode(elRetidoNaFonte, true));

        }

		if(values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) {
			Element elValorIss = document.createElement("valorIss");
			// Amounts are truncated toward zero at two decimals, so 10.129 becomes 10.12 and
			// -1.005 becomes -1.00. Untrimmed or non-numeric text makes BigDecimal throw
			// NumberFormatException, stopping the remaining fields.
			elValorIss.setTextContent(String.valueOf(
					new BigDecimal(String.valueOf(values[8]))
							.setScale(2, BigDecimal.ROUND_DOWN)));
			parent.appendChild(elValorIss);
			extendedParent.appendChild(extendedDocument.importNode(elValorIss, true));

		}

		if(values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elValorBaseCalculo = document.createElement("valorBaseCalculo");
			elValorBaseCalculo.setTextContent(
					String.valueOf(new BigDecimal(String.valueOf(values[11]))
							.setScale(2, BigDecimal.ROUND_DOWN)));
			parent.appendChild(elValorBaseCalculo);
			extendedParent.appendChild(extendedDocument.importNode(elValorBaseCalculo, true));

		}

		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elValorDeducoes = document.createElement("valorDeducoes");
			elValorDeducoes.setTextContent(String.valueOf(
					new BigDecimal(String.valueOf(values[1]))
							.setScale(2, BigDecimal.ROUND_DOWN)));
			parent.appendChild(elValorDeducoes);
			extendedParent.appendChild(extendedDocument.importNode(elValorDeducoes, true));

		}

		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elValor = document.createElement("valorNota");
			elValor.setTextContent(
					String.valueOf(new BigDecimal(String.valueOf(values[0]))
							.setScale(2, BigDecimal.ROUND_DOWN)));
			parent.appendChild(elValor);
			extendedParent.appendChild(extendedDocument.importNode(elValor, true));

		}

        if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
            Element elAliquota = document.createElement("aliquota");
            // The rate is multiplied by 100 and formatted with two decimals, so 0.05 becomes 5.00.
            // The replace turns a decimal comma from the default locale into a dot.
            Double db = new Double(values[12]);
            db = (db * 100);
            elAliquota.setTextContent(String.format("%.2f",db).replace(",","."));
            parent.appendChild(elAliquota);
            extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));

        }


		// Each element is imported on its own rather than copying the parent, so the extended
		// document gets only these fields from this type.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
