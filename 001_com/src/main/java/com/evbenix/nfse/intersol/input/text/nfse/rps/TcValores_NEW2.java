/*
 * Builds a p1:Valores element from up to sixteen positional values and inserts it as the first
 * child of both the parent and the extended parent. Each amount passes through createElement,
 * which applies the null and zero rules set by the constructor flags. The rate at index 12 also
 * goes through createElementAliquota, while IssRetido at index 7 bypasses both. Tags are appended
 * in a fixed order, and any tag whose builder returns null is omitted.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores_NEW2 implements DependentType {

	/**
	 * Drops a tag whose value is blank or any form of zero, even when useZeroWhenNull supplied
	 * that zero.
	 */
	private final boolean removeTagWhenValueIsZero;
	/**
	 * Replaces a missing or blank value with "0.00" before the other rules run.
	 */
	private final boolean useZeroWhenNull;
	/**
	 * Multiplies the rate by 100, turning a fraction into a percentage.
	 */
	private final boolean multiplyAliquota;
	private final String parentNode;

	public TcValores_NEW2() {
		this.removeTagWhenValueIsZero = true;
		this.useZeroWhenNull = false;
		this.multiplyAliquota = false;
		this.parentNode = "p1:Servico";
	}

	/**
	 * Of the constructors without a multiplyAliquota argument, this is the only one that turns it
	 * on.
	 */
	public TcValores_NEW2(String parentNode) {
		this.removeTagWhenValueIsZero = true;
		this.useZeroWhenNull = false;
		this.multiplyAliquota = true;
		this.parentNode = parentNode;
	}

	public TcValores_NEW2(boolean removeTagWhenValueIsZero, String parentNode) {
		this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
		this.useZeroWhenNull = false;
		this.multiplyAliquota = false;
		this.parentNode = parentNode;
	}

	public TcValores_NEW2(boolean removeTagWhenValueIsZero, boolean multiplyAliquota, String parentNode) {
		this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
		this.useZeroWhenNull = false;
		this.multiplyAliquota = multiplyAliquota;
		this.parentNode = parentNode;
	}

	public TcValores_NEW2(boolean removeTagWhenValueIsZero, boolean useZeroWhenNull, boolean multiplyAliquota, String parentNode) {
		this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
		this.useZeroWhenNull = useZeroWhenNull;
		this.multiplyAliquota = multiplyAliquota;
		this.parentNode = parentNode;
	}

	/**
	 * Returns null when the tag must be omitted. With useZeroWhenNull off and
	 * removeTagWhenValueIsZero on, an index past the end gives null, "0.00" gives null and "12.50"
	 * gives an element with text 12.50. With both flags on, a blank becomes "0.00" and is then
	 * dropped as zero.
	 */
	protected Element createElement(String name, Document document, String[] values, int index) {
		String valor = null;
		if (values != null && values.length > index) {
			valor = values[index];
		}

		if (useZeroWhenNull && (valor == null || (valor != null && valor.trim().isEmpty()))) {
			valor = "0.00";
		}

		Element element = document.createElement(name);
		element.setTextContent(valor);

		if (useZeroWhenNull == false && valor == null) {
			element = null;
		}
		// Any form of zero counts here, so "0", "0.00" and "-0" all drop the tag, and so does a blank
		// value. Non-numeric text throws NumberFormatException.
		if (removeTagWhenValueIsZero && valor != null && (valor.trim().isEmpty() || Double.valueOf(valor).doubleValue() == 0)) {
			element = null;
		}

		return element;
	}

	protected Element createElementAliquota(String name, Document document, String[] values, int index) {
		Element element = createElement(name, document, values, index);

		if (element != null && multiplyAliquota) {
			// converte a aliquota de fracao para percentual
			BigDecimal valor = new BigDecimal(element.getTextContent());
			valor = valor.multiply(new BigDecimal(100));
			// For example, "0.05" becomes 5.00 as a BigDecimal and is written through doubleValue
			// as "5.0", so trailing zeros are not kept.
			element.setTextContent(Double.toString(valor.doubleValue()));
		}

		return element;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elValores = document.createElement("p1:Valores");

		Element elValorServicos = createElement("p1:ValorServicos", document, values, 0);
		if (elValorServicos != null)
			elValores.appendChild(elValorServicos);

		Element elValorDeducoes = createElement("p1:ValorDeducoes", document, values, 1);
		if (elValorDeducoes != null)
			elValores.appendChild(elValorDeducoes);

		Element elValorPis = createElement("p1:ValorPis", document, values, 2);
		if (elValorPis != null)
			elValores.appendChild(elValorPis);

		Element elValorCofins = createElement("p1:ValorCofins", document, values, 3);
		if (elValorCofins != null)
			elValores.appendChild(elValorCofins);

		Element elValorInss = createElement("p1:ValorInss", document, values, 4);
		if (elValorInss != null)
			elValores.appendChild(elValorInss);

		Element elValorIr = createElement("p1:ValorIr", document, values, 5);
		if (elValorIr != null)
			elValores.appendChild(elValorIr);

		Element elValorCsll = createElement("p1:ValorCsll", document, values, 6);
		if (elValorCsll != null)
			elValores.appendChild(elValorCsll);

		Element elIssRetido = document.createElement("p1:IssRetido");
		// IssRetido is always written, with no null or zero check, so values must have at least
		// eight entries.
		elIssRetido.setTextContent(values[7]);
		elValores.appendChild(elIssRetido);

		Element elValorIss = createElement("p1:ValorIss", document, values, 8);
		if (elValorIss != null)
			elValores.appendChild(elValorIss);

		Element elValorIssRetido = createElement("p1:ValorIssRetido", document, values, 9);
		if (elValorIssRetido != null)
			elValores.appendChild(elValorIssRetido);

		Element elOutrasRetencoes = createElement("p1:OutrasRetencoes", document, values, 10);
		if (elOutrasRetencoes != null)
			elValores.appendChild(elOutrasRetencoes);

		Element elBaseCalculo = createElement("p1:BaseCalculo", document, values, 11);
		if (elBaseCalculo != null)
			elValores.appendChild(elBaseCalculo);

		Element elAliquota = createElementAliquota("p1:Aliquota", document, values, 12);
		if (elAliquota != null)
			elValores.appendChild(elAliquota);

		Element elValorLiquidoNfse = createElement("p1:ValorLiquidoNfse", document, values, 13);
		if (elValorLiquidoNfse != null)
			elValores.appendChild(elValorLiquidoNfse);

		Element elDescontoIncondicionado = createElement("p1:DescontoIncondicionado", document, values, 14);
		if (elDescontoIncondicionado != null)
			elValores.appendChild(elDescontoIncondicionado);

		Element elDescontoCondicionado = createElement("p1:DescontoCondicionado", document, values, 15);
		if (elDescontoCondicionado != null)
			elValores.appendChild(elDescontoCondicionado);

		// On an empty parent getFirstChild is null, and insertBefore with null then simply
		// appends.
		parent.insertBefore(elValores, parent.getFirstChild());
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());

		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return this.parentNode.equals(node.getNodeName());
	}

}
