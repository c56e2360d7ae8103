/*
 * Opens a Servicos list under Rps in both documents and returns the parent pair unchanged. The
 * line's service fields are trimmed and written only to the extended document, as direct children
 * of Rps rather than inside Servicos.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record J of the EL layout: opens the Servicos list under Rps in both documents (record K2 adds
 * one Servico per item). The service data of the line (0 ItemListaServico, 1 CodigoCnae, 2
 * CodigoTributacaoMunicipio, 3 Discriminacao, 4 CodigoMunicipio) goes only into the extended
 * document, where NFSeElTypeFactory.init reads CodigoMunicipio to fill LocalPrestacao.
 */
public class _TcDadosServico implements DependentType {

	/**
	 * values[i] becomes element TAGS[i], and missing or blank values are skipped. A line with
	 * three values therefore writes no Discriminacao or CodigoMunicipio.
	 */
	private static final String[] TAGS = { "ItemListaServico", "CodigoCnae", "CodigoTributacaoMunicipio",
			"Discriminacao", "CodigoMunicipio" };

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Every call appends a new list, so two J records under one Rps give two Servicos
		// elements. _TcItemServico fills the first one.
		parent.appendChild(document.createElement("Servicos"));
		extendedParent.appendChild(extendedDocument.createElement("Servicos"));
		for (int i = 0; i < TAGS.length; i++) {
			if (values != null && values.length > i && values[i] != null && !values[i].trim().isEmpty()) {
				Element el = extendedDocument.createElement(TAGS[i]);
				el.setTextContent(values[i].trim());
				extendedParent.appendChild(el);
			}
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
