/*
 * Turns positional input values into the service-value elements of an RPS, appending each one
 * under the parent and extended parent passed to genNodes. Each value goes through the inherited
 * createElement rules, so blank or zero values may be dropped depending on the useZeroWhenNull and
 * createTagWhenValueIsZero flags that the four-argument constructor sets. The aliquota value can
 * also be scaled by 100, and IssRetido has 2 rewritten to 0.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos extends ElementoNFSe implements DependentType {
	/**
	 * When true, the Aliquota value is multiplied by 100 before it is written.
	 */
	private boolean multiplyAliquota = false;
	private String parentNode = "DeclaracaoPrestacaoServico";

	public TcValoresServicos() {
	}

	public TcValoresServicos(String parentNode, boolean useZeroWhenNull, boolean createTagWhenValueIsZero, boolean multiplyAliquota) {
		this();
		this.parentNode = parentNode;
		this.useZeroWhenNull = useZeroWhenNull;
		this.createTagWhenValueIsZero = createTagWhenValueIsZero;
		this.multiplyAliquota = multiplyAliquota;
	}
	
	/**
	 * Builds the element as createElement does, then, when multiplyAliquota is set, reparses its
	 * text as a BigDecimal and scales it. For example 0.05 becomes 5.00 and is written as 5.0
	 * through Double.toString. Text that is not a number makes the BigDecimal constructor throw
	 * NumberFormatException.
	 */
	protected Element createElementAliquota(String name, Document document, String[] values, int index) {
		Element element = createElement(name, document, values, index);
		if(element != null && multiplyAliquota) {
			BigDecimal valor = new BigDecimal(element.getTextContent());
			valor = valor.multiply(new BigDecimal(100));
			element.setTextContent(Double.toString(valor.doubleValue()));
		}
		return element;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		Element elValorServicos = createElement("ValorServicos", document, values, 0);
		if (elValorServicos != null) {
			addElementToParent(elValorServicos, parent, extendedParent, extendedDocument);
		}
		Element elValorDesconto = createElement("ValorDescontos", document, values, 1);
		if (elValorDesconto != null) {
			addElementToParent(elValorDesconto, parent, extendedParent, extendedDocument);
		}
		Element elValorPis = createElement("ValorPis", document, values, 2);
		if (elValorPis != null) {
			addElementToParent(elValorPis, parent, extendedParent, extendedDocument);
		}
		Element elValorCofins = createElement("ValorCofins", document, values, 3);
		if (elValorCofins != null) {
			addElementToParent(elValorCofins, parent, extendedParent, extendedDocument);
		}
		Element elValorInss = createElement("ValorInss", document, values, 4);
		if (elValorInss != null) {
			addElementToParent(elValorInss, parent, extendedParent, extendedDocument);
		}
		Element elValorIr = createElement("ValorIr", document, values, 5);
		if (elValorIr != null) {
			addElementToParent(elValorIr, parent, extendedParent, extendedDocument);
		}
		Element elValorCsll = createElement("ValorCsll", document, values, 6);
		if (elValorCsll != null) {
			addElementToParent(elValorCsll, parent, extendedParent, extendedDocument);
		}
		Element elIssRetido = createElement("IssRetido", document, values, 7);
		if (elIssRetido != null) {
			// A retention flag of 2 is written as 0, and other values are kept.
			if (elIssRetido.getTextContent().equals("2")) {
				elIssRetido.setTextContent("0");
			}
			addElementToParent(elIssRetido, parent, extendedParent, extendedDocument);
		}
		Element elValorIss = createElement("ValorIss", document, values, 8);
		if (elValorIss != null) {
			addElementToParent(elValorIss, parent, extendedParent, extendedDocument);
		}
		// Index 9 is skipped here, and index 14 later, so those input positions never reach the
		// XML.
		Element elOutrasRetencoes = createElement("ValorOutrasRetencoes", document, values, 10);
		if (elOutrasRetencoes != null) {
			addElementToParent(elOutrasRetencoes, parent, extendedParent, extendedDocument);
		}
		Element elBaseIss = createElement("ValorBaseCalculoIss", document, values, 11);
		if (elBaseIss != null) {
			addElementToParent(elBaseIss, parent, extendedParent, extendedDocument);
		}
		// Aliquota goes through the scaling variant, so its text may differ from the raw input.
		Element elAliquota = createElementAliquota("Aliquota", document, values, 12);
		if (elAliquota != null) {
			addElementToParent(elAliquota, parent, extendedParent, extendedDocument);
		}
		Element elValorLiquido = createElement("ValorLiquido", document, values, 13);
		if (elValorLiquido != null) {
			addElementToParent(elValorLiquido, parent, extendedParent, extendedDocument);
		}
		Element elDescontoCondicionado = createElement("ValorDeducaoConstCivil", document, values, 15);
		if (elDescontoCondicionado != null) {
			addElementToParent(elDescontoCondicionado, parent, extendedParent, extendedDocument);
		}
		// Both parents are returned unchanged, with the new elements now appended to them.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches by exact node name against parentNode.
		return parentNode.equals(node.getNodeName());
	}
}
