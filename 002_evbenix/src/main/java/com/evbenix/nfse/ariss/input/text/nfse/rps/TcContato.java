/*
 * Adds the service taker's phone (first value) and e-mail (second value) as TOMADOR_TELEFONE and
 * TOMADOR_EMAIL under the NOTA parent, each built in the main document and deep-copied into the
 * extended one. Blank or absent values still produce the element, left empty, so both trees always
 * carry both tags.
 */
package com.evbenix.nfse.ariss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elTelefoneTomador = document.createElement("TOMADOR_TELEFONE");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elTelefoneTomador.setTextContent(values[0]);
		parent.appendChild(elTelefoneTomador);
		extendedParent.appendChild(extendedDocument.importNode(elTelefoneTomador, true));
		Element elEmailTomador = document.createElement("TOMADOR_EMAIL");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			elEmailTomador.setTextContent(values[1]);
		parent.appendChild(elEmailTomador);
		extendedParent.appendChild(extendedDocument.importNode(elEmailTomador, true));
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
