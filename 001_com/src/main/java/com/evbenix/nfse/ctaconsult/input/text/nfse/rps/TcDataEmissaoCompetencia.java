/*
 * Writes values[0] as dtEmissao directly under the given parent in both documents and returns the
 * same parents, so the record adds no new nesting level.
 */
package com.evbenix.nfse.ctaconsult.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ...values) {
		//Data emissão
		XMLUtil.validateAndSetElementValue(document.createElement("p:dtEmissao"), 0, parent, extendedParent, false, true, values);
		return new Node [] {parent,extendedParent};
	}

	public boolean isChildOf(Node node) {
		// Attaches only when the current node is named exactly nfseLote.
		return "nfseLote".equals(node.getNodeName());
	}

}
