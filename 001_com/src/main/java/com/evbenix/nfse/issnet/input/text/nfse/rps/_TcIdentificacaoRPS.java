/*
 * Builds tc:IdentificacaoRps from the first three fields. Schema order comes from the order of the
 * add calls, and any child createElement does not return is dropped. The element and its imported
 * copy are returned for the two documents.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record B: tc:IdentificacaoRps (number, series, type of the RPS) under tc:InfRps.
 */
public class _TcIdentificacaoRPS implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element element = document.createElement("tc:IdentificacaoRps");
		add(element, TypeUtils.createElement("tc:Numero", document, values, 0));
		add(element, TypeUtils.createElement("tc:Serie", document, values, 1));
		add(element, TypeUtils.createElement("tc:Tipo", document, values, 2));
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	/**
	 * An empty series, for instance, leaves tc:Numero followed directly by tc:Tipo.
	 */
	private static void add(Element parent, Element child) {
		if (child != null) {
			parent.appendChild(child);
		}
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:InfRps".equals(node.getNodeName());
	}
}
