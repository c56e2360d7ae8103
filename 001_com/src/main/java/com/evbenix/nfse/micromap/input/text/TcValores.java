/*
 * Maps a value row into NFSe "valores" elements under an rps node. genNodes builds each element
 * from the values array at positions given by TagK, then normalises its text: the retention flag
 * becomes true/false, money amounts are truncated to two decimals and the aliquota is scaled to a
 * percentage. It hands the non-null elements to TypeUtils in a fixed order, and isChildOf limits
 * this mapping to parents named rps.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		Element elRetidoNaFonte = TypeUtils.createElement("retidoNaFonte", document, values, TagK.ISS_RETIDO
				.getIndice(), false);
		// Only this element is checked for null; "1" or "S" become "true", and any other text,
		// including empty, becomes "false".
		if (elRetidoNaFonte != null) {
			if (elRetidoNaFonte.getTextContent().matches("[1S]")) {
				elRetidoNaFonte.setTextContent("true");
			} else {
				elRetidoNaFonte.setTextContent("false");
			}
		}

		Element elValorIss = TypeUtils.createElement("valorIss", document,
				values, TagK.VALOR_ISS.getIndice(), true);
		elValorIss.setTextContent(this
				.arredondarValor(elValorIss.getTextContent()));

		Element elValorBaseCalculo = TypeUtils.createElement(
				"valorBaseCalculo", document, values, TagK.BASE_CALCULO
						.getIndice(), true);
		elValorBaseCalculo.setTextContent(this
				.arredondarValor(elValorBaseCalculo.getTextContent()));

		Element elValorDeducoes = TypeUtils.createElement("valorDeducoes",
				document, values, TagK.VALOR_DEDUCOES.getIndice(), true);
		elValorDeducoes.setTextContent(this
				.arredondarValor(elValorDeducoes.getTextContent()));

		Element elValorNota = TypeUtils.createElement("valorNota", document, values,
				TagK.VALOR_SERVICOS.getIndice(), true);
		elValorNota.setTextContent(this.arredondarValor(elValorNota
				.getTextContent()));

		Element elAliquota = TypeUtils.createElement("aliquota", document,
				values, TagK.ALIQUOTA.getIndice(), true);
		// The incoming rate is a fraction, so 0.05 becomes 5.0 and is written as "5.00"; the
		// replace turns a comma decimal separator from the default locale back into a dot.
		Double aliquotaPercentual = new Double(elAliquota.getTextContent()) * 100.0;
		elAliquota.setTextContent(String.format("%.2f", aliquotaPercentual)
				.replace(",", "."));

		Element[] elementos = new Element[] { elRetidoNaFonte, elValorIss,
				elValorBaseCalculo, elValorDeducoes, elValorNota, elAliquota };
		// Elements are appended in array order, and null ones such as an absent retidoNaFonte are
		// skipped.
		for (Element element : elementos) {
			if (element != null) {
				TypeUtils.addElementToParent(element, parent, extendedParent,
						extendedDocument);
			}
		}
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

	/**
	 * Truncates toward zero at two decimals instead of rounding, so "12.349" gives "12.34" and
	 * "-1.239" gives "-1.23"; null text becomes "null", which BigDecimal rejects with
	 * NumberFormatException.
	 */
	private String arredondarValor(String valor) {
		return String.valueOf(new BigDecimal(String.valueOf(valor))
				.setScale(2, BigDecimal.ROUND_DOWN));
	}

}
