/*
 * Copies the first value, when it is not blank after trimming, into a usr attribute on both the
 * main and the extended parent, adding no child nodes. It answers only to an EnvNfe parent.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcPrestador implements DependentType {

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
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			((Element) parent).setAttribute("usr", values[0]);
			((Element) extendedParent).setAttribute("usr", values[0]);
		}

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "EnvNfe".equals(node.getNodeName());
	}

}
