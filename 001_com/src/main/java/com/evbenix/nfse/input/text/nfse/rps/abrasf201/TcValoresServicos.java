/*
 * Wraps the ABRASF 2.02 Valores builder with a configurable parent and two options. After the
 * parent class adds its nodes, zero values can be stripped from both trees, and the rate
 * conversion can be switched off.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf201;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The ABRASF 2.01 Valores block: the ABRASF 2.02 one under the named parent. With
 * removeTagWhenValueIsZero the values that are zero leave Valores; without multiplyAliquota the
 * rate is written as given instead of multiplied by 100.
 */
public class TcValoresServicos extends com.evbenix.nfse.abrasf202.input.text.TcValoresServicos {

	private final boolean removeTagWhenValueIsZero;

	private final boolean multiplyAliquota;

	private final String parentNode;

	public TcValoresServicos() {
		// Defaults: keep zeros, multiply the rate, and sit under Servico.
		this(false, true, "Servico");
	}

	public TcValoresServicos(boolean removeTagWhenValueIsZero, boolean multiplyAliquota, String parentNode) {
		this.removeTagWhenValueIsZero = removeTagWhenValueIsZero;
		this.multiplyAliquota = multiplyAliquota;
		this.parentNode = parentNode;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Node[] nodes = super.genNodes(parent, extendedParent, document, extendedDocument, values);
		if (removeTagWhenValueIsZero) {
			// Both trees are pruned separately, because the extended one holds its own copy.
			removeZeros(parent);
			removeZeros(extendedParent);
		}
		return nodes;
	}

	private static void removeZeros(Node parent) {
		// Every direct Valores child of the parent is scanned, not only the one just added.
		for (Node valores = parent.getFirstChild(); valores != null; valores = valores.getNextSibling()) {
			if (!"Valores".equals(valores.getNodeName())) {
				continue;
			}
			Node valor = valores.getFirstChild();
			while (valor != null) {
				// The sibling is read before any removal, because a removed node no longer leads
				// to the rest of the list.
				Node next = valor.getNextSibling();
				try {
					// "0" and "0.00" are removed. Empty or non-numeric text throws, and that value
					// stays.
					if (new BigDecimal(valor.getTextContent().trim()).signum() == 0) {
						valores.removeChild(valor);
					}
				} catch (NumberFormatException e) {
					// not a number: the value stays
				}
				valor = next;
			}
		}
	}

	@Override
	protected String getAliquotaConvertida(String aliquota) {
		if (multiplyAliquota) {
			return super.getAliquotaConvertida(aliquota);
		}
		// A null rate becomes the empty string; any other value is returned unchanged.
		return aliquota == null ? "" : aliquota;
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNode.equals(node.getNodeName());
	}
}
