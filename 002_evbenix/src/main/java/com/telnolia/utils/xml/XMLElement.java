/*
 * Children serialise recursively through their own toString, so a whole tree prints from its root
 * in one call.
 */
package com.telnolia.utils.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small XML element built in code: attributes in the order added, then child elements;
 * toString gives its markup, e.g. &lt;ITEM CODIGO="001"/&gt;.
 */
public class XMLElement {

	private final String name;
	/**
	 * Insertion order is kept, and setting an attribute again replaces its value but keeps its
	 * first position.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XMLElement> children = new ArrayList<XMLElement>();

	public XMLElement(String name) {
		this.name = name;
	}

	public void addAttribute(String attribute, String value) {
		attributes.put(attribute, value);
	}

	public void add(XMLElement child) {
		children.add(child);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("<").append(name);
		for (Map.Entry<String, String> attribute : attributes.entrySet()) {
			sb.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
		}
		// With no children the element is written self-closing rather than as an empty open/close
		// pair.
		if (children.isEmpty()) {
			return sb.append("/>").toString();
		}
		sb.append('>');
		for (XMLElement child : children) {
			sb.append(child);
		}
		return sb.append("</").append(name).append('>').toString();
	}

	private static String escape(String value) {
		// A null value prints as empty; & is replaced first so the entities added afterwards are
		// not escaped again, e.g. a<"b becomes a&lt;&quot;b.
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
