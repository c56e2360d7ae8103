/*
 * Builds a Valores element from up to 16 positional values, filled in CAMPOS order. It then
 * inserts the element as the first child of Servico in both documents, with a deep copy imported
 * into the extended one.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record K of the ABRASF 1 layout: Valores, first child of Servico, from positional values 0..15
 * in the order below. A missing value leaves its tag out; IssRetido is always written. The same
 * block as the Intersol TcValores_NEW2, without its namespace prefix.
 */
public class TcValores_NEW implements DependentType {

	private static final String[] CAMPOS = { "ValorServicos", "ValorDeducoes", "ValorPis", "ValorCofins", "ValorInss", "ValorIr", "ValorCsll", "IssRetido", "ValorIss",
			"ValorIssRetido", "OutrasRetencoes", "BaseCalculo", "Aliquota", "ValorLiquidoNfse", "DescontoIncondicionado", "DescontoCondicionado" };

	/**
	 * Index in CAMPOS of the field that is written even when missing or zero.
	 */
	private static final int ISS_RETIDO = 7;

	/**
	 * Index in CAMPOS of the rate, the only value that may be converted.
	 */
	private static final int ALIQUOTA = 12;

	private final boolean removeTagWhenValueIsZero;

	private final boolean multiplyAliquota;

	/**
	 * @param removeTagWhenValueIsZero a value that parses to zero leaves its tag out
	 * @param multiplyAliquota the aliquota comes as a fraction and is written as a percentage
	 */
	public TcValores_NEW(boolean removeTagWhenValueIsZero, boolean multiplyAliquota) {
		this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
		this.multiplyAliquota = multiplyAliquota;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elValores = document.createElement("Valores");
		for (int i = 0; i < CAMPOS.length; i++) {
			// A short array is allowed: positions past its end count as missing.
			String valor = values != null && values.length > i ? values[i] : null;
			// A null IssRetido still produces an empty tag. With the flag on, a value that is not
			// a number makes the BigDecimal constructor throw a NumberFormatException.
			if (i != ISS_RETIDO && (valor == null || (removeTagWhenValueIsZero && new BigDecimal(valor).signum() == 0))) {
				continue;
			}
			if (i == ALIQUOTA && multiplyAliquota) {
				// Example: "0.05" becomes 5.00, then the double 5.0, then the text "5.0".
				valor = Double.toString(new BigDecimal(valor).multiply(new BigDecimal(100)).doubleValue());
			}
			Element element = document.createElement(CAMPOS[i]);
			element.setTextContent(valor);
			elValores.appendChild(element);
		}

		// insertBefore with a null first child appends, so an empty Servico also receives Valores.
		parent.insertBefore(elValores, parent.getFirstChild());
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Servico".equals(node.getNodeName());
	}
}
