/*
 * Static XML helpers over XMLUtils. parse and parseByteArray build a DOM and turn a SAXException
 * into an IOException carrying the parser's message, so callers handle only one exception type.
 * removeEmptyNodes prunes a tree in place, and nodeToByteArray writes a node out as UTF-8 bytes.
 */
package com.telnolia.fw.impl.xml;

import com.evbenix.commons.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads and writes XML (namespace aware, UTF-8) and drops the elements that hold nothing.
 */
public final class XMLParser {

	private XMLParser() {
	}

	public static org.w3c.dom.Document parse(InputStream input) throws IOException {
		try {
			return XMLUtils.parseNS(input);
		} catch (SAXException e) {
			throw new IOException("XML invalido: " + e.getMessage(), e);
		}
	}

	public static org.w3c.dom.Document parseByteArray(byte[] xml) throws IOException {
		return parse(new ByteArrayInputStream(xml));
	}

	/**
	 * Removes, depth first, every element without attributes, child elements or non-blank text,
	 * so a parent left empty by its children's removal goes too (the node itself stays).
	 */
	public static Node removeEmptyNodes(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			// The next sibling is read before the child may be removed. Once removed, the child is
			// unlinked and its getNextSibling would return null, ending the loop early.
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// Children are pruned first, so an element whose only content was empty elements
				// becomes empty and goes in the same pass. Example: for node a in
				// <a><b><c/></b></a>, c is removed, then b, leaving a with no children.
				removeEmptyNodes(child);
				if (isEmpty((Element) child)) {
					node.removeChild(child);
				}
			}
			child = next;
		}
		return node;
	}

	public static byte[] nodeToByteArray(Node node) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLUtils.transform(new DOMSource(node), new StreamResult(out), "UTF-8");
		return out.toByteArray();
	}

	private static boolean isEmpty(Element element) {
		if (element.hasAttributes()) {
			return false;
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Comments and processing instructions with non-blank data also count as content,
			// because only a null or blank node value is ignored. Whitespace-only text does not
			// count as content.
			if (child.getNodeType() == Node.ELEMENT_NODE
					|| (child.getNodeValue() != null && !child.getNodeValue().trim().isEmpty())) {
				return false;
			}
		}
		return true;
	}
}
