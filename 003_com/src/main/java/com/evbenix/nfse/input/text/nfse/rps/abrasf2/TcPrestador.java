/*
 * Builds an element holding an identifier wrapper with a content[0] child, plus a direct
 * content[1] child. It attaches the element under elementA and a docE copy under elementE, then
 * returns those parents.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcPrestador implements DependentType {

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("").equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Node elementA, Node elementE, Document docA, Document docE, String... content) {
		Element prestad = docA.createElement(StringDecoder.decode(""));
		Element cpfCnpj = docA.createElement(StringDecoder.decode(""));
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[0]);
			cpfCnpj.appendChild(child);
			// The identifier wrapper is added only when content[0] is present. Without it, the
			// element holds at most the content[1] child.
			prestad.appendChild(cpfCnpj);
		}
		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			prestad.appendChild(child);
		}
		// Attached even when both values are missing, which leaves an empty element in each tree.
		elementA.appendChild(prestad);
		elementE.appendChild(docE.importNode(prestad, true));
		return new Node[] { elementA, elementE };
	}

}
