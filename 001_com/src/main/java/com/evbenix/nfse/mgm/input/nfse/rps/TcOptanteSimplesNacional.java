/*
 * Writes the first value, when non-empty, as an OptanteSimplesNacional element under the extended
 * parent only, leaving the main tree alone. isChildOf accepts only a node named EnvNfe, and the
 * returned pair holds both parents unchanged.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return "EnvNfe".equals(node.getNodeName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom
	 * .Node,
	 * org.w3c.dom.Node,
	 * org.w3c.dom.Document,
	 * org.w3c.dom.Document,
	 * java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {

		// isNotEmpty does not trim, so a value made only of spaces still creates the element.
		if (values != null && values.length > 0 && values[0] != null && StringUtils.isNotEmpty(values[0])) {
			Element elOpSimplesNacional = extendedDocument.createElement("OptanteSimplesNacional");
			elOpSimplesNacional.setTextContent(values[0]);
			extendedParent.appendChild(elOpSimplesNacional);
		}
				
		return new Node[] { parent, extendedParent };
	}
}
