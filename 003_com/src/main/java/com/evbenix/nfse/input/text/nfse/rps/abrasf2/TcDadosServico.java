/*
 * Builds a two-level block: a root element holding one inner element. The inner element gets a
 * child for each non-blank entry at content indexes 10, 0, 1, 2, 3, 4, 11, 12, 13 and 14, in that
 * order. The root goes under elementA, and a deep copy imported into docE goes under elementE. The
 * inner element of each tree is returned, so the result points one level deeper than the parents
 * passed in.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf2;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcDadosServico implements DependentType {

	@Override
	public boolean isChildOf(Node element) {
		return StringDecoder.decode("").equals(element.getNodeName());
	}

	@Override
	public Node[] genNodes(Node elementA, Node elementE, Document docA, Document docE, String... content) {
		
		// The root and inner element are attached even if no value is present; only the inner
		// element's children depend on content.
		Element root = docA.createElement(StringDecoder.decode(""));
		Element nodeA1 = docA.createElement(StringDecoder.decode(""));
		root.appendChild(nodeA1);

		// content[10] is written first, before the lower indexes. Child order follows these
		// blocks, not array order, so reordering the blocks changes the output. Indexes 5 to 9 are
		// never read.
		if ((content != null) && (content.length > 10) && (content[10] != null) && !content[10].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[10]);
			nodeA1.appendChild(child);
		}

		if ((content != null) && (content.length > 0) && (content[0] != null) && !content[0].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[0]);
			nodeA1.appendChild(child);
		}

		if ((content != null) && (content.length > 1) && (content[1] != null) && !content[1].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[1]);
			nodeA1.appendChild(child);
		}

		if ((content != null) && (content.length > 2) && (content[2] != null) && !content[2].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[2]);
			nodeA1.appendChild(child);
		}
		
		if ((content != null) && (content.length > 3) && (content[3] != null) && !content[3].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[3]);
			nodeA1.appendChild(child);
		}
		
		if ((content != null) && (content.length > 4) && (content[4] != null) && !content[4].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[4]);
			nodeA1.appendChild(child);
		}

		// Indexes 11 to 14 come after 0 to 4. For example, content of length 12 with only entries
		// 0 and 11 set yields the content[0] child and then the content[11] child.
		if ((content != null) && (content.length > 11) && ( content[11] != null) && !content[11].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[11]);
			nodeA1.appendChild(child);
		}

		if ((content != null) && (content.length > 12) && (content[12] !=  null) && !content[12].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[12]);
			nodeA1.appendChild(child);
		}
		
		if ((content != null) && (content.length > 13) && (content[13] != null) && !content[13].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[13]);
			nodeA1.appendChild(child);
		}
		
		if ((content != null) && (content.length > 14) && (content[14] != null) && !content[14].trim().isEmpty()) {
			Element child = docA.createElement(StringDecoder.decode(""));
			child.setTextContent(content[14]);
			nodeA1.appendChild(child);
		}

		// The import happens only after all children are added, so the docE copy carries the full
		// subtree.
		elementA.appendChild(root);
		Node childE = docE.importNode(root, true);
		elementE.appendChild(childE);
		// getFirstChild yields nodeA1 and its imported counterpart, because nodeA1 is the root's
		// only child.
		return new Node[] { root.getFirstChild(), childE.getFirstChild() };
	}

}
