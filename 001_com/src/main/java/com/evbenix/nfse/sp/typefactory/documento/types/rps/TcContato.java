/*
 * Adds the service taker's e-mail field to an RPS element, with the extended document keeping the
 * full field.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		if (values.length > 1 && values[1] != null && !values[1].equals("")) {
			Element emailTomador = document.createElement("EmailTomador");
			// Only the text before the first semicolon goes to the request, e.g. "first;second"
			// yields "first", while the imported copy is reset to the whole "first;second".
			emailTomador.setTextContent(values[1].split(";")[0]);

			parent.appendChild(emailTomador);

			Node extendedEmailTomador = extendedDocument.importNode(emailTomador, true);
			extendedEmailTomador.setTextContent(values[1]);

			extendedParent.appendChild(extendedEmailTomador);
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "RPS".equals(node.getNodeName());
	}

}
