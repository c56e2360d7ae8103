/*
 * Builds one Servico element, hangs it under the current parent, and places a deep copy under the
 * extended parent. Both nodes are returned so later records can nest in either tree.
 */
package com.evbenix.nfse.directa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record J of the Directa (ABRASF 1.00) layout: the Servico element under InfRps, from values 0
 * ItemListaServico, 1 CodigoCnae, 2 CodigoTributacaoMunicipio, 3 Discriminacao, 4
 * CodigoMunicipio. Blank values add no element. The Servico elements are returned, so the Valores
 * record (K) goes inside them.
 */
public class TcDadosServico implements DependentType {

	/**
	 * This order fixes both which value index feeds each tag and the order of the children inside
	 * Servico.
	 */
	private static final String[] TAGS = { "ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio",
			"Discriminacao", "CodigoMunicipio" };

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elServico = document.createElement("Servico");
		for (int i = 0; i < TAGS.length; i++) {
			// A null or short array simply adds no further elements. Whitespace-only text counts
			// as blank, but kept text is written untrimmed. For example, {"14.01", " ", "123"}
			// yields ItemListaServico and CodigoTributacaoMunicipio only.
			if (values != null && values.length > i && values[i] != null && !values[i].trim().isEmpty()) {
				Element el = document.createElement(TAGS[i]);
				el.setTextContent(values[i]);
				elServico.appendChild(el);
			}
		}
		parent.appendChild(elServico);
		// The copy is taken after every child has been added, so the extended tree receives the
		// complete Servico.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);
		return new Node[] { elServico, elServicoEx };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Node names are compared exactly, so this record attaches only when the current parent is
		// named InfRps.
		return "InfRps".equals(node.getNodeName());
	}
}
