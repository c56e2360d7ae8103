/*
 * Builds one element in docA with a child for each non-blank value at content indexes 0 to 5, then
 * 12, then 6. Indexes 7 to 11 are not read. The element is attached to nodeA, and a deep copy
 * imported into docE is attached to nodeE. The method returns the parents it was given rather than
 * the new element.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcEnderecoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node nodeA, Node nodeE, Document docA, Document docE, String... content) {
		// Each block below creates a fresh child and appends it in turn, so the order of the
		// blocks fixes the order of elements in the output.
		Element node = docA.createElement(StringDecoder.decode(""));
		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement( StringDecoder.decode(""));
			child.setTextContent(content[0]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 2) && (content[2] != null) && !content[2].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[2]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 3) && (content[3] != null) && !content[3].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[3]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 4) && (content[4] != null) && !content[4].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[4]);
			node.appendChild(child);
		}
		if ((content != null) && (content.length > 5) && (content[5] != null) && !content[5].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[5]);
			node.appendChild(child);
		}
		// content[12] is placed between index 5 and index 6. With all of 0 to 12 set, the children
		// come from 0, 1, 2, 3, 4, 5, 12, 6. Moving this block changes the element order in both
		// trees.
		if ((content != null) && (content.length > 12) && (content[12] != null) && !content[12].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[12]);
			node.appendChild(child);
		}
		// This block needs only a length above 6. A seven-entry array reaches it even though the
		// index-12 block above was skipped.
		if ((content != null) && (content.length > 6) && (content[6]!= null) && !content[6].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[6]);
			node.appendChild(child);
		}
		// Attached with no emptiness check, so all-blank content yields an empty element in both
		// trees.
		nodeA.appendChild(node);
		nodeE.appendChild(docE.importNode(node, true));
		return new Node[] { nodeA, nodeE };
	}

	@Override
	public boolean isChildOf(Node element) {
		// Matches on the node's own name only, with no check on its parent.
		return StringDecoder.decode("").equals(element.getNodeName());
	}

}
