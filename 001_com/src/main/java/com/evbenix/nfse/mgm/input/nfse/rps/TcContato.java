/*
 * Writes the service taker's contact as fon and mail elements under the parent and mirrors each
 * into the extended document.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// values[0] is the phone. The element is appended even when the value is missing or blank,
		// just left empty. Non-blank text is kept untrimmed.
		Element elTelefoneTomador = document.createElement("fon");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elTelefoneTomador.setTextContent(values[0]);
		}
		
		parent.appendChild(elTelefoneTomador);
		// importNode copies the element into extendedDocument, because a node owned by document
		// cannot be appended there.
		extendedParent.appendChild( extendedDocument.importNode(elTelefoneTomador, true) );

		// values[1] is the e-mail, with the same empty-element rule.
		Element elEmailTomador = document.createElement("mail");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elEmailTomador.setTextContent(values[1]);
		}
		
		parent.appendChild(elEmailTomador);
		extendedParent.appendChild( extendedDocument.importNode(elEmailTomador, true) );
		
		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
