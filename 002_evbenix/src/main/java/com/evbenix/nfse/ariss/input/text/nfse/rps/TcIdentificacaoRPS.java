/*
 * Builds NUMERO_NOTA from the first value and returns it with a deep copy imported into the
 * extended document, without attaching either. Unlike the trimmed checks in the other types here,
 * only an empty string is skipped, so whitespace is kept.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element elNumeroNota = document.createElement("NUMERO_NOTA");
		if (values != null && values.length > 0 && values[0] != null && !values[0].isEmpty())
			elNumeroNota.setTextContent(values[0]);
		return new Node[] {elNumeroNota, extendedDocument.importNode(elNumeroNota, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
