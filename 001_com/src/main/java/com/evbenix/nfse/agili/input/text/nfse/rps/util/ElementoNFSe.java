/*
 * Shared helpers that build NFSe XML elements from positional string values, with two flags
 * deciding how blank and zero values are treated.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps.util;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementoNFSe {
	protected boolean createTagWhenValueIsZero = false;
	protected boolean useZeroWhenNull = false;

	/**
	 * Strips every non-digit character, so 12.345-6 becomes 123456.
	 */
	protected String removeNonNumbers(String texto) {
		texto = texto.replaceAll("[^\\d]", "");
		return texto;
	}

	protected Element createElement(String name, Document document, String[] values, int index) {
		return createElement(name, document, values, index, false);
	}
	
	/**
	 * A blank or missing value becomes 0.00 only if useZeroWhenNull or required is set. The
	 * element is created when required, when the value is non-blank and not exactly 0.00, or when
	 * it is 0.00 and createTagWhenValueIsZero is set; otherwise null is returned. With the default
	 * flags a blank value gives null, yet 0 gives an element, since only the text 0.00 counts as
	 * zero.
	 */
	protected Element createElement(String name, Document document, String[] values, int index, boolean required) {
		String valor = null;
		if (values != null && values.length > index) {
			valor = StringUtils.defaultIfBlank(values[index], "");
		}
		
		if(StringUtils.defaultIfBlank(valor, "").isEmpty() 
				&& (useZeroWhenNull 
						|| required)) {
			valor = "0.00";
		}
		
		Element element = null;
		if (required || !StringUtils.defaultIfBlank(valor, "0.00").equals("0.00") || (createTagWhenValueIsZero && StringUtils.defaultIfBlank(valor, "").equals("0.00"))) {
			element = document.createElement(name);
			element.setTextContent(valor);
		}

		return element;
	}
	
	/**
	 * With both parents, the element goes under parent and a deep copy imported into
	 * extendedDocument goes under extendedParent. With only extendedParent, the node itself is
	 * appended.
	 */
	protected void addElementToParent(Node element, Node parent, Node extendedParent, Document extendedDocument) {
		if (parent != null) {
			parent.appendChild(element);
		}
		if (extendedParent != null) {
			if (parent != null) {
				extendedParent.appendChild(extendedDocument.importNode(element, true));
			} else {
				extendedParent.appendChild(element);
			}
		}
	}
}
