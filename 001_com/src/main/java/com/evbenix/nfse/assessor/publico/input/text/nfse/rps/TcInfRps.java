/*
 * Text-layout record type that makes the LOTE element and its copy in the extended document,
 * attaching under NOTA.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record A: the LOTE element under NOTA, first of the note's fields; the batch builder writes the
 * batch number into it.
 */
public class TcInfRps implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element elLote = document.createElement("LOTE");
		// Only a non-blank first value is used, and it is trimmed; otherwise LOTE stays empty. The
		// copy is imported after the text is set, so both carry it.
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elLote.setTextContent(values[0].trim());

		return new Node[] { elLote, extendedDocument.importNode(elLote, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
