/*
 * Static helpers for DOM trees and XML bytes. Two helpers make sure a parent element has one child
 * per listed name, or move such children into a given order, by looking up each name with XPath
 * relative to the parent. The parse and newDocument methods share one factory setup. The transform
 * methods serialize a DOM to a stream or to an in-memory byte stream.
 */
package com.evbenix.commons.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLUtils {

	/**
	 * Same as the four-argument form with nothing ignored.
	 */
	public static Node addChildNodesWhenNotExist(Node parentNode, Document document, List<String> orderList) {
		return addChildNodesWhenNotExist(parentNode, document, orderList, new ArrayList<>(0));
	}
	
	/**
	 * Each name in orderList acts as both a relative XPath expression and the new element's tag.
	 * New empty elements go at the end of the parent, not at their list position. A lookup that
	 * fails is logged and the loop goes on with the next name. The same parent is returned,
	 * changed in place.
	 */
	public static Node addChildNodesWhenNotExist(Node parentNode, Document document, List<String> orderList, List<String> ignoreTagList) {
		for (String nodeName : orderList) {
			if(ignoreTagList.contains(nodeName)) {
				continue;
			}
			
			try {
				// Only the first match matters here, so the check is for "at least one child of
				// this name".
				Node node = XPathAPI.selectSingleNode(parentNode, nodeName);
				if(node == null) {
					parentNode.appendChild(document.createElement(nodeName));
				}
			} catch (TransformerException e) {
				Logger.getLogger(XMLUtils.class).error("Erro ao encontrar o node " + nodeName, e);
			}
		}
		
		return parentNode;
	}
	
	/**
	 * Keeps children that are not listed, so they end up ahead of the ordered ones.
	 */
	public static Node orderChildsNode(Node parentNode, List<String> orderList) {
		return orderChildsNode(parentNode, orderList, false);
	}
	
	/**
	 * Detaches the first match for each name, in list order, and then re-appends them at the end.
	 * For a parent with children c, b, a and the list a, b, the result is c, a, b. If a name
	 * matches nothing, it is skipped. Lookup errors only print a trace.
	 */
	public static Node orderChildsNode(Node parentNode, List<String> orderList, boolean removeNodesNotListed) {
		List<Node> nodes = new ArrayList<>();
		for (String nodeName : orderList) {
			try {
				Node node = XPathAPI.selectSingleNode(parentNode, nodeName);
				if(node != null) {
					parentNode.removeChild(node);
					nodes.add(node);
				}
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		}
		
		// Here the parent still holds every unlisted child, including whitespace text nodes, and
		// all of them are dropped.
		if(removeNodesNotListed) {
			NodeList nodesNotListed = parentNode.getChildNodes();
			// the NodeList is live, so remove from the end to avoid skipping nodes
			for (int i = nodesNotListed.getLength() - 1; i >= 0; i--) {
				Node node = nodesNotListed.item(i);
				parentNode.removeChild(node);
			}
		}
		
		// Appending in list order is what sets the final order.
		for (Node node : nodes) {
			parentNode.appendChild(node);
		}
		return parentNode;
	}
	
	/**
	 * Gives "" when the array is null, too short, or the slot is null or blank. A non-blank value
	 * is returned untrimmed. For example, {"a", " "} at position 1 gives "".
	 */
	public static String getValueOfPositionOnArray(String[] values, int position) {
		String valor = "";
		if(values != null && values.length > position && values[position] != null && !values[position].trim().isEmpty()) {
			valor = values[position];				
		}
		return valor;
	}

	/** Parses without namespace awareness: element names keep their prefixes. */
	public static Document parse(InputStream input) throws SAXException, IOException {
		return parse(input, false);
	}

	/** Parses with namespace awareness, as signing and XPath over namespaces need. */
	public static Document parseNS(InputStream input) throws SAXException, IOException {
		return parse(input, true);
	}

	public static Document newDocument() {
		return newDocument(false);
	}

	/**
	 * Configuration errors come back unchecked, so callers need not declare them.
	 */
	public static Document newDocument(boolean namespaceAware) {
		try {
			return builderFactory(namespaceAware).newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes the source to the result in the given encoding (the transformer's default when
	 * blank), without indenting.
	 */
	public static void transform(DOMSource source, StreamResult result, String encoding) {
		try {
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();
			if (encoding != null && !encoding.trim().isEmpty()) {
				transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			}
			transformer.transform(source, result);
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The document's bytes in the given encoding. */
	public static InputStream transform(Document document, String encoding) {
		// The whole serialized document is held in memory before it is returned as a stream.
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		transform(new DOMSource(document), new StreamResult(out), encoding);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * Checked parse errors pass through to the caller. Only factory setup failures are wrapped.
	 */
	private static Document parse(InputStream input, boolean namespaceAware) throws SAXException, IOException {
		try {
			return builderFactory(namespaceAware).newDocumentBuilder().parse(input);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A fresh factory is built on each call, so no state is shared between parses. If the parser
	 * does not support one of these features, setFeature throws, and callers surface that as
	 * IllegalStateException.
	 */
	private static DocumentBuilderFactory builderFactory(boolean namespaceAware) throws ParserConfigurationException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		// no external entities or DTDs are fetched while reading
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory;
	}
}
