/*
 * Turns record A into the impressao element of the print document and of its extended copy. The
 * emitente attribute is set only when a first value is present and not null.
 */
package com.evbenix.sped.input.text.impressao.types;

import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A of a print request ("A|cnpj do emitente"): opens the document, whose impressao root
 * carries the emitente's CNPJ (read by ImpressaoTypeFactory.getEmitente).
 */
public class A implements DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element impressao = document.createElement("impressao");
		if (values.length > 0 && values[0] != null) {
			impressao.setAttribute("emitente", values[0]);
		}
		// importNode makes a deep copy, so the two returned elements are separate nodes.
		return new Node[] { impressao, extendedDocument.importNode(impressao, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
