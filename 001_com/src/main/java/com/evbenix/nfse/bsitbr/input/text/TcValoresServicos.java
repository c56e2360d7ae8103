/*
 * Builds a Valores element under Servico from positional amounts and inserts it as the first child
 * of both the plain and extended parent. Positions 0 to 6 map to ValorServicos through ValorCsll,
 * then 10 to OutrasRetencoes, 12 to Aliquota, and 14 and 15 to the unconditional and conditional
 * discounts; other positions are ignored. createElement never returns null, so all eleven children
 * are always written, with missing or blank amounts as 0.00.
 */
package com.evbenix.nfse.bsitbr.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elValores = document.createElement("Valores");
		Element elValorServicos = createElement("ValorServicos", document, values, 0);
		if(elValorServicos != null) {
			elValores.appendChild(elValorServicos);
		}
		Element elValorDeducoes = createElement("ValorDeducoes", document, values, 1);
		if(elValorDeducoes != null) {
			elValores.appendChild(elValorDeducoes);
		}
		Element elValorPis = createElement("ValorPis", document, values, 2);
		if(elValorPis != null) {
			elValores.appendChild(elValorPis);
		}
		Element elValorCofins = createElement("ValorCofins", document, values, 3);
		if(elValorCofins != null) {
			elValores.appendChild(elValorCofins);
		}
		Element elValorInss = createElement("ValorInss", document, values, 4);
		if(elValorInss != null) {
			elValores.appendChild(elValorInss);
		}
		Element elValorIr = createElement("ValorIr", document, values, 5);
		if(elValorIr != null) {
			elValores.appendChild(elValorIr);
		}
		Element elValorCsll = createElement("ValorCsll", document, values, 6);
		if(elValorCsll != null) {
			elValores.appendChild(elValorCsll);
		}
		Element elOutrasRetencoes = createElement("OutrasRetencoes", document, values, 10);
		if(elOutrasRetencoes != null) {
			elValores.appendChild(elOutrasRetencoes);
		}
		Element elAliquota = createElement("Aliquota", document, values, 12);
		if(elAliquota != null) {
			elValores.appendChild(elAliquota);
		}
		Element elDescontoIncondicionado = createElement("DescontoIncondicionado", document, values, 14);
		if(elDescontoIncondicionado != null) {
			elValores.appendChild(elDescontoIncondicionado);
		}
		Element elDescontoCondicionado = createElement("DescontoCondicionado", document, values, 15);
		if(elDescontoCondicionado != null) {
			elValores.appendChild(elDescontoCondicionado);
		}
		// insertBefore with the current first child places Valores ahead of any children Servico
		// already has, such as ItemListaServico; on an empty parent getFirstChild is null and
		// insertBefore appends.
		parent.insertBefore(elValores, parent.getFirstChild());
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
		return new Node[] {parent, extendedParent};
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "Servico".equals(node.getNodeName());
	}
	
	/**
	 * Reads values[index] only when the array is long enough; a null array, a too-short array or a
	 * null or whitespace-only value gives the text 0.00, while any other text, e.g. "150,5", is
	 * copied unchanged.
	 */
	protected Element createElement(String name, Document document, String[] values, int index) {
		String valor = null;
		if(values != null && values.length > index) {
			valor = values[index];
		}
		if(StringUtils.isBlank(valor)) {
			valor = "0.00";
		}
		Element element = document.createElement(name);
		element.setTextContent(valor);
		return element;
	}

}
