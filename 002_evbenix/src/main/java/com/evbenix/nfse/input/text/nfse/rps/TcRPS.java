/*
 * Creates the root element of one RPS document and a deep copy for the extended document.
 * Subclasses pick the root's name through the one-argument constructor. isChildOf accepts only a
 * document node, so this record is never nested under another element.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Root record (RPS): each RPS line opens a new document whose root element is named here.
 */
public class TcRPS implements DocumentRecord {

	private final String elementName;

	public TcRPS() {
		this("Rps");
	}

	public TcRPS(String elementName) {
		this.elementName = elementName;
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// createElement is used without a namespace, so a name such as "rgm:NotaFiscal" is taken
		// as the whole node name.
		Element rps = document.createElement(elementName);
		return new Node[] { rps, extendedDocument.importNode(rps, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matching on the node type, not on a name, is what places this element directly under the
		// document as its root.
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
