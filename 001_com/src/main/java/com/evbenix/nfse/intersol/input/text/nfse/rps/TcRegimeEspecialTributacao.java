/*
 * Appends one text element named by nodeName under the parent, and a deep copy under the extended
 * parent, only when values[0] is non-blank. childName holds the name of the parent node that
 * isChildOf matches, while nodeName is the tag that gets created. Both parents are returned
 * unchanged.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcRegimeEspecialTributacao implements DependentType {

	private final String childName;
	private final String nodeName;

	public TcRegimeEspecialTributacao(String childName, String nodeName) {
		this.childName = childName;
		this.nodeName = nodeName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elRegimeEspecialTributacao = document.createElement(this.nodeName);
			elRegimeEspecialTributacao.setTextContent(values[0]);
			parent.appendChild(elRegimeEspecialTributacao);
			extendedParent.appendChild(extendedDocument.importNode(elRegimeEspecialTributacao, true));
		}
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return this.childName.equals(node.getNodeName());
	}

}
