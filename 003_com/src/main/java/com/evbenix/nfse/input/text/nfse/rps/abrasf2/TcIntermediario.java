/*
 * Builds a nested block from content. An identifier element gets one child from content[1], or
 * else content[2]. It is wrapped, together with an optional content[3] child, in an identification
 * element, which is followed at the root by an optional content[0] child. Each level is added only
 * if it has children, so all-blank content attaches nothing. Returns the parents as passed in.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIntermediario implements DependentType {

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("").equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Node elementA, Node elementE, Document docA, Document docE, String... content) {
		Element root = docA.createElement(StringDecoder.decode(""));
		Element idInter = docA.createElement(StringDecoder.decode(""));
		Element cpfCnpj = docA.createElement( StringDecoder.decode(""));
		// content[1] takes priority; content[2] is used only when content[1] is null, blank or
		// absent.
		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			cpfCnpj.appendChild(child);
		} else if ((content != null) && (content.length > 2) && ( content[2] != null ) && !content[2].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[2]);
			cpfCnpj.appendChild(child);
		}
		if (cpfCnpj.hasChildNodes()) {
			idInter.appendChild(cpfCnpj);
		}
		if ((content != null) && (content.length > 3) && ( content[3] != null ) && !content[3].trim().isEmpty()) {
			Element child = docA.createElement( StringDecoder.decode(""));
			child.setTextContent(content[3]);
			idInter.appendChild(child);
		}
		// The identification element can still be added without the identifier, when only
		// content[3] is present.
		if (idInter.hasChildNodes()) {
			root.appendChild(idInter);
		}
		// content[0] is handled last so that its child follows the identification element, even
		// though it is the first entry.
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[0]);
			root.appendChild(child);
		}
		// Example: with only content[0] set, the root holds just that child and is attached to
		// both trees.
		if (root.hasChildNodes()) {
			elementA.appendChild(root);
			elementE.appendChild(docE.importNode(root, true));
		}
		return new Node[] { elementA, elementE };
	}

}
