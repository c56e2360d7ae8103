/*
 * Builds an identification element in the plain document from up to three trimmed values. A deep
 * copy goes into the extended document only when at least one child was written. The parent pair
 * comes back unchanged.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An RPS identification of the EL layout under Rps: the element named in the constructor holding
 * Numero, Serie and Tipo from values 0 to 2. Blank values add no child; with no value at all
 * nothing is written.
 */
public class _TcIdentificacaoRPS implements DependentType {

	/**
	 * Each position here is also the index in values. With Numero "15", a blank Serie and Tipo
	 * "1", only Numero and Tipo are written.
	 */
	private static final String[] TAGS = { "Numero", "Serie", "Tipo" };

	private final String tagName;

	/**
	 * registro is the code of the layout line (B or I); the element built depends only on tagName.
	 */
	public _TcIdentificacaoRPS(String registro, String tagName) {
		// registro is not kept, so two instances built with the same tagName behave the same.
		this.tagName = tagName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element element = document.createElement(tagName);
		for (int i = 0; i < TAGS.length; i++) {
			if (values != null && values.length > i && values[i] != null && !values[i].trim().isEmpty()) {
				Element child = document.createElement(TAGS[i]);
				child.setTextContent(values[i].trim());
				element.appendChild(child);
			}
		}
		// An element with no children is left unattached.
		if (element.hasChildNodes()) {
			parent.appendChild(element);
			extendedParent.appendChild(extendedDocument.importNode(element, true));
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
