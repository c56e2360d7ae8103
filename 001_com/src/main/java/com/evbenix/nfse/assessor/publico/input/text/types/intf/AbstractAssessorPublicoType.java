/*
 * Helpers for types that turn record values into DOM elements. getValue normalizes a value,
 * createElement decides whether an element is emitted at all, and addElementToParent places it in
 * the main tree, the extended tree or both.
 */
package com.evbenix.nfse.assessor.publico.input.text.types.intf;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractAssessorPublicoType implements DependentType {
	protected Element createElement(String name, Document document, String[] values, int index) {
		return createElement(name, document, values, index, false);
	}

	protected Element createElement(String name, Document document, String[] values, int index, boolean required) {
		Element element = null;

		// getValue turns null, out-of-range and whitespace-only values into "". With required set,
		// the element then gets empty text; otherwise only non-blank values produce an element and
		// null is returned.
		String value = getValue(values, index);
		// se obrigatorio, criar elemento independente de realmente haver valor
		if(required || StringUtils.isNotBlank(value)) {
			element = document.createElement(name);
			element.setTextContent(value);
		}

		return element;
	}

	protected String getValue(String[] values, int index) {
		String value = "";
		
		// Non-blank values are returned untrimmed. An index past the end gives "", for example
		// index 2 with two values.
		if(values != null && values.length > index) value = StringUtils.defaultIfBlank(values[index], "");
		
		return value;
	}
	
	protected void addElementToParent(Node element, Node parent, Node extendedParent, Document extendedDocument) {
		if(parent != null) parent.appendChild(element);
		if(extendedParent != null) {
			// With no main parent the element itself is appended, so it must already belong to
			// extendedParent's document, because DOM appendChild rejects nodes from another
			// document. extendedDocument is not used on this path.
			if(parent == null) extendedParent.appendChild(element);
			else extendedParent.appendChild(extendedDocument.importNode(element, true));
		}
	}
}
