/*
 * Turns one record's positional values into a Valores block and a separate IssRetido element, both
 * under Rps. Each element is built once in the main document and then deep-copied into the
 * extended document with importNode, so the two trees match. Valores is always added, even when
 * every value is blank. IssRetido follows it only when position 7 has text.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record K of the EL layout: the Valores element under Rps (0 ValorServicos, 1 ValorDeducoes, 2
 * ValorPis, 3 ValorCofins, 4 ValorInss, 5 ValorIr, 6 ValorCsll, 8 ValorIss, 9 ValorIssRetido, 10
 * ValorOutrasRetencoes, 13 ValorLiquidoNfse), and IssRetido (7) directly under Rps, where the EL
 * layout places it. Blank values add no element.
 */
public class _TcValores implements DependentType {

	/** Element name and index in values, in the order of the Valores element. */
	private static final Object[][] CAMPOS = { { "ValorServicos", 0 }, { "ValorDeducoes", 1 }, { "ValorPis", 2 },
			{ "ValorCofins", 3 }, { "ValorInss", 4 }, { "ValorIr", 5 }, { "ValorCsll", 6 }, { "ValorIss", 8 },
			{ "ValorIssRetido", 9 }, { "ValorOutrasRetencoes", 10 }, { "ValorLiquidoNfse", 13 } };

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element valores = document.createElement("Valores");
		for (Object[] campo : CAMPOS) {
			Element el = elemento(document, (String) campo[0], (Integer) campo[1], values);
			if (el != null) {
				valores.appendChild(el);
			}
		}
		parent.appendChild(valores);
		extendedParent.appendChild(extendedDocument.importNode(valores, true));
		// IssRetido is appended after Valores, so in Rps it comes after the block.
		Element issRetido = elemento(document, "IssRetido", 7, values);
		if (issRetido != null) {
			parent.appendChild(issRetido);
			extendedParent.appendChild(extendedDocument.importNode(issRetido, true));
		}
		return new Node[] { parent, extendedParent };
	}

	private static Element elemento(Document document, String nome, int i, String... values) {
		// A null array, a short array, or a null or whitespace-only value yields no element.
		// Otherwise the text is trimmed, so " 10.50 " becomes "10.50".
		if (values == null || values.length <= i || values[i] == null || values[i].trim().isEmpty()) {
			return null;
		}
		Element el = document.createElement(nome);
		el.setTextContent(values[i].trim());
		return el;
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
