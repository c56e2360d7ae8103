/*
 * Builds a detached element in docA with up to two children, taken from content[0] and content[1].
 * It returns that element together with a deep copy imported into docE. Neither node is attached
 * to a parent here, so placing both is left to the caller.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcDadosAuxiliares implements AbstractType, ExtendedType {

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("").equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Document docA, Document docE, String... content) {
		Element nodeA = docA.createElement(StringDecoder.decode(""));
		// Only null is checked, so an empty or blank string still produces an empty child element.
		// A null content array throws a NullPointerException at content.length.
		if ((content.length > 0) && (content[0] != null)) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[0]);
			nodeA.appendChild(child);
		}
		if ((content.length > 1) && (content[1] != null)) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			nodeA.appendChild(child);
		}
		// Entry 0 belongs to docA and entry 1 to docE. The copy is taken after both children are
		// added, so the two trees match.
		return new Node[] { nodeA, docE.importNode(nodeA, true) };
	}

}
