/*
 * Static helpers that turn positional string values into DOM elements, attach nodes to a main tree
 * and an extended tree, and run XPath lookups that log errors instead of throwing them.
 */
package com.evbenix.sped.input.text.types.intf;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class TypeUtils {
	
	private static final Logger LOGGER = Logger.getLogger(TypeUtils.class);
	
	private TypeUtils(){}
	
	private static final String REQUIRED_NOT_FOUND = "O campo da posição %s não foi encontrado e é obrigatório, consulte o manual de integrações.";
	
	public static Element createElement(String name, Document document, String[] values, int index) {
		return TypeUtils.createElement(name, document, values, index, false);
	}
	
	public static Element createElement(String name, Document document, String[] values, int index, boolean required) {
		Element element = null;
		String value = getValue(values, index);
		// A blank optional value yields null; a required one always yields an element, which stays
		// empty when the value is blank.
		if (required || StringUtils.isNotBlank(value)) {
			element = document.createElement(name);
			if (StringUtils.isNotBlank(value)) {
				element.setTextContent(value);
			} else {
				// The logged position is one-based, so index 2 is reported as position 3.
				int manualIndex = index + 1;
				LOGGER.error(String.format(REQUIRED_NOT_FOUND, String.valueOf(manualIndex)));
			}
		}
		
		return element;
	}
	
	public static String getValue(String[] values, int index) {
		String value = "";
		// A null array, an index past the end and a blank entry, including a whitespace-only one,
		// all give an empty string.
		if (values != null && values.length > index) {
			value = StringUtils.defaultIfBlank(values[index], "");
		}
		
		return value;
	}
	
	public static void addElementToParent(Node element, Node parent, Node extendedParent, Document extendedDocument) {
		if (parent != null) {
			parent.appendChild(element);
		}
		if (extendedParent != null) {
			// Without a main parent the element itself goes into the extended tree, so it must
			// already belong to extendedDocument; otherwise a deep imported copy is added.
			if (parent == null) {
				extendedParent.appendChild(element);
			} else {
				extendedParent.appendChild(extendedDocument.importNode(element, true));
			}
		}
	}
	
	public static Node xpathNode(Node root, String expression) {
		Node node = null;
		// Returns null both when the expression fails and when nothing matches; errors are only
		// logged.
		try {
			node = XPathAPI.selectSingleNode(root, expression);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return node;
	}
	
	public static NodeList xpathNodeList(Node root, String expression) {
		NodeList nodelist = null;
		try {
			nodelist = XPathAPI.selectNodeList(root, expression);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return nodelist;
	}
	
	public static String xpathValue(Node root, String expression) {
		Node node = xpathNode(root, expression);
		String retorno;
		// A missing node and blank text both give an empty string, never null.
		if (node == null) {
			retorno = "";
		} else {
			retorno = StringUtils.defaultIfBlank(node.getTextContent(), "");
		}
		
		return retorno;
	}

}
