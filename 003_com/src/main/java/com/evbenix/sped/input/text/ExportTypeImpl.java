/*
 * Writes the text of DOM nodes as CRLF-terminated lines in a flat text format. An instance holds a
 * line prefix and a list of element names and writes one '|'-separated line per exported node. The
 * static helpers write the same kind of line for callers that have no instance.
 */
package com.evbenix.sped.input.text;

import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class ExportTypeImpl implements ExportType {

	private final String prefix;
	private final String[] fields;

	/**
	 * Writes "name", a decoded separator and the node's full text content on a single line.
	 */
	public static void exportValue(String fieldName, Node element, StringBuilder builder) {
		builder.append(fieldName);
		builder.append(StringDecoder.decode(""));
		builder.append(element.getTextContent());
		builder.append("\r\n");
	}

	/**
	 * For each field, takes the first descendant element with that tag name anywhere below
	 * current, in document order. The separator is written even when the element is missing, so
	 * column positions stay fixed: prefix "A", fields x,y, only y present with "7" gives "A||7".
	 */
	public static void exportTo(String prefix, Node current, StringBuilder builder, char separator, String...fields) {
		builder.append(prefix);

		for (int k = 0; k < fields.length; k++) {

			String publicFieldName = fields[k];

			Node fieldNode = null;
			// current must be an Element, or the cast throws ClassCastException.
			NodeList fieldList = ((Element) current).getElementsByTagName(publicFieldName);
			if (fieldList.getLength() > 0) {
				fieldNode = fieldList.item(0);
			}

			builder.append(separator);

			if (fieldNode != null) {

				builder.append(fieldNode.getTextContent());
			}
		}
		builder.append("\r\n");
	}

	@Override
	public void export(Node element, StringBuilder builder) {
		ExportTypeImpl.exportTo(prefix, element, builder, fields);
	}

	/**
	 * Same as the overload below, using a decoded default separator.
	 */
	static public void exportValues(String fieldName, StringBuilder builder, Node... elements) {
		ExportTypeImpl.exportValues(fieldName, builder, StringDecoder.decode(""), elements);
	}

	public ExportTypeImpl(String prefix, String...fields) {

		this.prefix = prefix;
		this.fields = fields;
	}

	/**
	 * Unlike exportTo, null elements and elements with empty text are skipped together with their
	 * separator, so columns can shift: name "B", texts "1","","3" with "|" gives "B|1|3".
	 */
	static public void exportValues(String fieldName, StringBuilder builder, String separator, Node... elements) {

		builder.append(fieldName);

		if (elements != null) {
			for (Node element : elements) {
				if (element != null) {
					if (!element.getTextContent().isEmpty()) {
						builder.append(separator);
						builder.append(element.getTextContent());
					}
				}
			}
		}
		builder.append("\r\n");
	}

	/**
	 * Uses '|' as the separator.
	 */
	public static void exportTo(String prefix, Node current, StringBuilder builder, String...fields) {
		ExportTypeImpl.exportTo(prefix, current, builder, '|', fields);
	}
}
